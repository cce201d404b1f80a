/*
 * Drives the app end to end against the test server through its messaging features: one-to-one and
 * customer-service chat, the conversation list, notifications, long-press actions on messages,
 * received files, places, pictures and voice, and the tip, comment, @ and order-reminder lists.
 * Messages from other phones are injected by posting JSON to the server's /chat/send. Results are
 * checked both on screen (the screen text, toasts, the top activity and its intent) and in what
 * the server stored. Each test seeds any server data before toMain and then logs in, and switchTo
 * lets one test act as two users in turn.
 */
package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.util.PathUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldatec.xiucai.activity.AtMeActivity;
import com.jaldatec.xiucai.activity.BaiduMapActivity;
import com.jaldatec.xiucai.activity.ChatActivity;
import com.jaldatec.xiucai.activity.FeedCommentsListActivity;
import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.FeedPraiseActivity;
import com.jaldatec.xiucai.activity.FeedVideoPlayerActivity;
import com.jaldatec.xiucai.activity.LoginActivity;
import com.jaldatec.xiucai.activity.MainActivity;
import com.jaldatec.xiucai.activity.WalletActivity;
import com.jaldatec.xiucai.activity.OrderSecretaryActivity;
import com.jaldatec.xiucai.activity.SkillOrderActivity2;
import com.jaldatec.xiucai.application.RrpApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Chat, notifications, customer service, conversation list, message actions, files, places, tip/comment/@/order messages. */
public class MessagesJobsTest extends JobTest {

    /** Logs out as the app does when a session ends (session cleared, chat logged out), then logs in as tel. */
    private void switchTo(String tel) {
        while (!(app.top() instanceof MainActivity)) app.back();
        // Backs out to the main screen first so that login can tap the "我" tab. The session id and
        // uuid are then blanked before logout2, so the next login starts from a logged-out state.
        RrpApplication application = RrpApplication.getInstance();
        application.setSessionId("");
        application.setUuid("");
        application.logout2();
        login(tel);
    }

    /** Another chat client (a phone elsewhere) sends a message through the chat protocol of the stand-in. */
    private void clientSend(String from, String to, String type, String body, String fromName) throws Exception {
        // Builds the JSON by concatenation. body is pasted in unquoted, so callers pass JSON
        // object text such as {"msg":"在吗"}. The other fields are not escaped, so they must not
        // contain quotes. ext.username carries the sender's display name.
        String json = "{\"from\":\"" + from + "\",\"to\":\"" + to + "\",\"chattype\":\"chat\",\"type\":\"" + type + "\",\"body\":" + body
                + ",\"ext\":{\"username\":\"" + fromName + "\"}}";
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "/chat/send").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        // A non-200 answer fails the test here, before the app ever looks for the message.
        assertEquals(200, c.getResponseCode());
    }

    /** A message from that chat account arrives, and the user taps its notification. */
    private void notified(String from) throws Exception {
        // The sender name is always 阿才. Only the from account decides which screen the
        // notification opens, as notificationOpensTheScreenOfItsSender checks.
        clientSend(from, "xiucai1001", "txt", "{\"msg\":\"在吗\"}", "阿才");
        // Pulls the message into the chat client at once, so the notification is there to tap.
        EMChatManager.getInstance().syncMessages();
        // Taps by the notification's text, which counts one friend and one message; any other
        // unread message would change that text.
        app.tap("1个好友，发来了1条消息");
    }

    /** Chat messages the server holds from one chat account to another. */
    private List<String> held(String from, String to) {
        // Walks every stored message in order and keeps those with that exact from and to. A text
        // message adds its body.msg; any other kind adds its type, so a file message appears as
        // "file". Callers compare the toString, e.g. "[你好阿才, 周末一起唱歌吗]", so order and count both
        // matter.
        List<String> texts = new ArrayList<String>();
        for (JsonElement e : server.store.list("messages")) {
            JsonObject m = e.getAsJsonObject();
            if (m.get("from").getAsString().equals(from) && m.get("to").getAsString().equals(to)) {
                texts.add(m.getAsJsonObject("body").has("msg") ? m.getAsJsonObject("body").get("msg").getAsString() : m.get("type").getAsString());
            }
        }
        return texts;
    }

    /** Taps the row of a list that shows the text, once the list shows it. */
    private void openRow(String list, String text) {
        // A one-element array carries the position out of the lambda, which can only capture
        // effectively final locals.
        int[] row = new int[1];
        app.until(() -> {
            AdapterView<?> view = (AdapterView<?>) app.find(list);
            // Only laid-out children are searched, so a row scrolled out of view is not found. A
            // child index becomes an adapter position by adding the first visible position: child
            // 2 with first visible 3 is position 5.
            for (int i = 0; i < view.getChildCount(); i++) {
                if (shows(view.getChildAt(i), text)) {
                    row[0] = view.getFirstVisiblePosition() + i;
                    return;
                }
            }
            // Throwing tells app.until the row is not there yet; the message carries the screen
            // text.
            throw new AssertionError("no row " + text + " in\n" + app.screen());
        });
        app.item(list, row[0]);
    }

    /**
     * Depth-first search for a visible TextView whose whole text equals text. A hidden view hides
     * its whole subtree, and a partial match does not count.
     */
    private static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private void assertShows(String text) {
        // Matches anywhere in the screen dump, where labels appear quoted. Callers wrap the text
        // in quotes, e.g. "\"在吗\"", to match a whole label rather than part of one.
        assertTrue(text + " not in\n" + app.screen(), app.screen().contains(text));
    }

    private String head() {
        return ((TextView) app.find("head")).getText().toString();
    }

    private String text(String key) {
        return ((TextView) app.find(key)).getText().toString();
    }

    /**
     * Reads a whole file as UTF-8. The IOException is rethrown unchecked, so this can be called
     * inside an app.until lambda.
     */
    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void chatOneToOneWhatOneSendsTheOtherReceives() {
        toMain();
        login("13800000001");
        // Opens the user's profile by deep link. Waiting for tv_name shows its data has loaded
        // before the chat button is tapped.
        app.launch("xiucai://userdetail?uuid=1002");
        app.until(() -> assertEquals("阿才", text("tv_name")));
        app.tap("ll_chat");
        assertEquals("阿才", head());
        app.type("et_sendmessage", "你好阿才");
        app.tap("btn_send");
        app.type("et_sendmessage", "周末一起唱歌吗");
        app.tap("btn_send");
        // Waits for both the bubble and the server copy, in send order, before switching user.
        app.until(() -> {
            assertShows("周末一起唱歌吗");
            assertEquals("[你好阿才, 周末一起唱歌吗]", held("xiucai1001", "xiucai1002").toString());
        });

        // Now acting as the receiver: the conversation list should show an unread count of 2 for
        // the two messages, under the sender's name 小秀.
        switchTo("13800000002");
        app.tap("tab_message");
        app.until(() -> assertShows("\"2\" "));
        openRow("home_conversation_list", "小秀");
        assertEquals("小秀", head());
        app.until(() -> assertShows("\"你好阿才\""));
        app.type("et_sendmessage", "好呀");
        app.tap("btn_send");
        app.until(() -> assertEquals("[好呀]", held("xiucai1002", "xiucai1001").toString()));
    }

    @Test
    public void customerServiceChatFromWallet() throws Exception {
        toMain();
        login("13800000001");
        app.tap("tab_mine");
        app.until(() -> app.find("mine_pager"));
        // Page 2 of the mine pager holds the wallet entry.
        app.item("mine_pager", 2);
        app.tap("ll_mywallet");
        untilLoaded(WalletActivity.class);
        app.tap("layout_xiucaikefu");
        assertEquals("秀才客服", head());
        app.type("et_sendmessage", "提现多久到账？");
        app.tap("btn_send");
        // The customer-service account is xiucai90006. Its reply, sent next, must appear in the
        // already open chat.
        app.until(() -> assertEquals("[提现多久到账？]", held("xiucai1001", "xiucai90006").toString()));
        clientSend("xiucai90006", "xiucai1001", "txt", "{\"msg\":\"一般两小时内到账\"}", "秀才客服");
        app.until(() -> assertShows("\"一般两小时内到账\"")); // the chat polls every 3 s
    }

    @Test
    public void conversationListShowsEachPartnerLastMessageAndUnread() throws Exception {
        // Sent before login, so the message is already waiting when the app starts. The tip and
        // comment rows checked below come from data the server already holds.
        clientSend("xiucai1003", "xiucai1001", "txt", "{\"msg\":\"明天见\"}", "大明");
        toMain();
        login("13800000001");
        app.tap("tab_message");
        app.until(() -> {
            String list = app.screen();
            assertTrue(list, list.contains("\"1\" ") && list.contains("\"大明\" \"明天见\""));
            assertTrue(list, list.contains("\"打赏消息\" \"阿才打赏了你2.00元\""));
            assertTrue(list, list.contains("\"评论\" \"阿才评论了你：好听！\""));
        });
        openRow("home_conversation_list", "大明");
        assertEquals("大明", head());
        app.back();
        // Opening the conversation and leaving it must have marked its message read.
        assertEquals(0, EMChatManager.getInstance().getConversation("xiucai1003").getUnreadMsgCount());
    }

    @Test
    public void notificationOpensTheScreenOfItsSender() throws Exception {
        toMain();
        login("13800000001");
        app.tap("tab_message");
        // Waits for the message tab's notification row, so the tab has loaded before the message
        // arrives.
        app.until(() -> assertTrue(app.screen().contains("notification: 秀才 \"")));
        // Each sender leads to a different screen: xiucai90001 to the praise list, xiucai90002 to
        // the comment list, and an ordinary user to a chat with that user.
        notified("xiucai90001");
        assertTrue(app.top() instanceof FeedPraiseActivity);
        app.back();
        notified("xiucai90002");
        assertTrue(app.top() instanceof FeedCommentsListActivity);
        app.back();
        notified("xiucai1002");
        assertTrue(app.top() instanceof ChatActivity);
        assertEquals("xiucai1002", app.top().getIntent().getStringExtra("userId"));
        assertEquals("阿才", head());
        assertShows("\"在吗\"");
    }

    @Test
    public void textMessageActionsCopyForwardDelete() throws Exception {
        clientSend("xiucai1003", "xiucai1001", "txt", "{\"msg\":\"明天见\"}", "大明");
        clientSend("xiucai1002", "xiucai1001", "txt", "{\"msg\":\"帮我转给大明\"}", "阿才");
        toMain();
        login("13800000001");
        app.tap("tab_message");
        openRow("home_conversation_list", "阿才");
        // A long press opens the message's action menu, whose items are tapped by their labels.
        app.longTap("帮我转给大明");
        app.tap("复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) app.top().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("帮我转给大明", clip.getPrimaryClip().getItemAt(0).getText().toString());

        app.longTap("帮我转给大明");
        app.tap("转发");
        app.until(() -> assertShows("\"大明\""));
        // The first contact in the forward list is expected to be 大明, as the toast below confirms.
        app.item("forward_list", 0);
        app.until(() -> {
            assertEquals("已转发给大明", ShadowToast.getTextOfLatestToast());
            assertEquals("[帮我转给大明]", held("xiucai1001", "xiucai1003").toString());
        });

        // Deleting the only message removes its bubble and, once back on the list, the whole
        // conversation. Logging in again as the same account keeps it gone, while the server still
        // holds the message.
        app.longTap("帮我转给大明");
        app.tap("删除");
        assertFalse(app.screen().contains("帮我转给大明"));
        app.back();
        assertFalse(app.screen().contains("\"阿才\""));
        switchTo("13800000001");
        app.tap("tab_message");
        assertFalse(app.screen().contains("\"阿才\""));
        assertEquals("[帮我转给大明]", held("xiucai1002", "xiucai1001").toString());
    }

    @Test
    public void videoMessageActionsDownloadSaveToCloudOpen() throws Exception {
        byte[] video = "a short video".getBytes(StandardCharsets.UTF_8);
        String url = server.saveUpload("clip.mp4", video);
        clientSend("xiucai1002", "xiucai1001", "video", "{\"filename\":\"clip.mp4\",\"url\":\"" + url + "\"}", "阿才");
        toMain();
        login("13800000001");
        app.tap("tab_message");
        openRow("home_conversation_list", "阿才");
        app.longTap("[视频]");
        app.tap("下载");
        app.until(() -> {
            String toast = String.valueOf(ShadowToast.getTextOfLatestToast());
            assertTrue(toast, toast.startsWith("已保存到"));
            // The toast reads 已保存到 followed by the path. substring(4) drops those four characters
            // to get the file, whose bytes must equal the upload.
            assertEquals("a short video", read(new File(toast.substring(4))));
        });

        app.longTap("[视频]");
        app.tap("保存到云端");
        app.until(() -> {
            assertEquals("已保存到云端", ShadowToast.getTextOfLatestToast());
            // Success is judged by the toast and by the server's uploads map holding a single
            // entry.
            assertEquals(1, server.store.map("uploads").size());
        });

        app.longTap("[视频]");
        app.tap("打开");
        assertTrue(app.top() instanceof FeedVideoPlayerActivity);
        // The player is handed the remote URL, not the downloaded copy.
        assertEquals(url, app.top().getIntent().getStringExtra("remotepath"));
    }

    @Test
    public void receivedFileOpensAfterDownload() throws Exception {
        String url = server.saveUpload("报价单.txt", "单价20元".getBytes(StandardCharsets.UTF_8));
        clientSend("xiucai1002", "xiucai1001", "file", "{\"filename\":\"报价单.txt\",\"url\":\"" + url + "\"}", "阿才");
        toMain();
        login("13800000001");
        app.tap("tab_message");
        app.until(() -> assertShows("\"[文件]\""));
        openRow("home_conversation_list", "阿才");
        app.tap("[文件]报价单.txt");
        app.until(() -> {
            assertTrue(app.top() instanceof ChatActivity);
            // The tap downloads the file into the chat library's file directory under its own
            // name; the test reads it back from there.
            File file = new File(PathUtil.getInstance().getFilePath(), "报价单.txt");
            assertEquals("单价20元", read(file));
        });
    }

    @Test
    public void sharedLocationShowsThePlaceGiven() throws Exception {
        clientSend("xiucai1002", "xiucai1001", "location", "{\"addr\":\"深圳市南山区科技园\",\"lat\":22.54,\"lng\":113.95}", "阿才");
        toMain();
        login("13800000001");
        app.tap("tab_message");
        app.until(() -> assertShows("\"[位置]\""));
        openRow("home_conversation_list", "阿才");
        app.tap("深圳市南山区科技园");
        assertTrue(app.top() instanceof BaiduMapActivity);
        assertEquals("深圳市南山区科技园", ((TextView) app.find("tv_address")).getText().toString());
        // Coordinates are shown as the message gave them, with two spaces between latitude and
        // longitude.
        assertEquals("纬度：22.54  经度：113.95", ((TextView) app.find("tv_latlng")).getText().toString());
    }

    @Test
    public void tipCommentAndAtMessagesListWhatOthersDid() {
        toMain();
        login("13800000002");
        app.launch("xiucai://notedetail?feedid=501");
        untilLoaded(FeedDetailAcitivity.class);
        // Counts the dialogs shown so far, so a dialog shown after the tip can be told apart from
        // the page load's.
        int shown = ShadowDialog.getShownDialogs().size();
        app.tap("praiserl_reward");
        app.until(() -> { // the tip's answer reloads the post behind a wait dialog (which takes the keys)
            assertTrue(ShadowDialog.getShownDialogs().size() > shown);
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });
        // Typing @ opens a list of people to mention. Picking 小秀 appends the name and a space, as
        // the stored comment shows.
        app.type("et_addcmt_msg", "唱得真好@");
        openRow("lv_massage", "小秀");
        app.tap("tv_addcmt_sure");
        app.until(() -> {
            assertTrue(server.store.list("comments").toString().contains("唱得真好@小秀 "));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        });

        switchTo("13800000001");
        app.tap("tab_message");
        app.until(() -> assertShows("\"阿才@了你\""));
        openRow("home_conversation_list", "打赏消息");
        app.until(() -> {
            assertShows("\"阿才\"");
            assertShows("\"打赏了我\" \"1分\"");
            assertShows("\"200分\"");
        });
        // Tapping the tip row opens the tipped post, feed 501.
        openRow("lv_new_feed", "1分");
        untilLoaded(FeedDetailAcitivity.class); // its wait dialog would take the back key
        assertEquals("501", app.top().getIntent().getStringExtra("feedid"));
        app.back();
        // Two backs: from the post to the tip list, then from the tip list to the message tab.
        app.back();

        openRow("home_conversation_list", "评论");
        app.until(() -> {
            assertTrue(app.top() instanceof FeedCommentsListActivity);
            assertShows("\"唱得真好@小秀 \"");
            assertShows("\"好听！\"");
        });
        app.back();

        // The @ entry lists the comment that mentioned 小秀, and that row leads to the post.
        openRow("home_conversation_list", "@我的");
        app.until(() -> assertTrue(app.top() instanceof AtMeActivity));
        openRow("lv_new_feed", "唱得真好@小秀 ");
        assertTrue(app.top() instanceof FeedDetailAcitivity);
    }

    @Test
    public void orderRemindersFollowTheOrderState() {
        JsonObject order = JsonParser.parseString("{\"orderid\":\"9001\",\"uuid\":\"1002\",\"touuid\":\"1001\",\"feedid\":\"501\",\"skillid\":\"1\","
                + "\"skillname\":\"唱歌\",\"price\":\"20\",\"count\":\"1\",\"totalfee\":\"20\",\"state\":\"1\",\"datetime\":\"1765950000\"}").getAsJsonObject();
        // The same JsonObject goes into the store, so changing its state later changes what the
        // server answers.
        server.store.list("orders").add(order);
        toMain();
        login("13800000001");
        app.tap("tab_message");
        openRow("home_conversation_list", "订单提醒");
        assertTrue(app.top() instanceof OrderSecretaryActivity);
        assertEquals("订单提醒", head());
        app.until(() -> {
            assertShows("\"待买家付款, 订单号:9001\"");
            assertShows("\"阿才\"");
        });
        // Moves the order from state 1, shown as 待买家付款, to state 2. Leaving and re-entering the
        // message tab refetches the reminders, which should now read 待服务.
        order.addProperty("state", "2");
        app.back();
        app.tap("tab_discover");
        app.tap("tab_message");
        openRow("home_conversation_list", "订单提醒");
        app.until(() -> assertShows("\"待服务, 订单号:9001\""));
        app.tap("待服务, 订单号:9001");
        assertTrue(app.top() instanceof SkillOrderActivity2);
        assertEquals("9001", app.top().getIntent().getStringExtra("orderid"));
        // The reminder passes its state text along with the order id.
        assertEquals("待服务", app.top().getIntent().getStringExtra("stateStr"));
    }

    @Test
    public void noConversationsBlankMessageAndNoOneToForwardTo() {
        server.store.list("orders").remove(0); // the seed's refund order would bring 阿才 an order reminder
        toMain();
        login("13800000002");
        app.tap("tab_message");
        assertShows("暂无消息");
        app.launch("xiucai://userdetail?uuid=1001");
        app.until(() -> assertEquals("小秀", text("tv_name")));
        app.tap("ll_chat");
        // A message of spaces alone should send nothing: only 在吗 reaches the server.
        app.type("et_sendmessage", "   ");
        app.tap("btn_send");
        app.type("et_sendmessage", "在吗");
        app.tap("btn_send");
        app.until(() -> assertEquals("[在吗]", held("xiucai1002", "xiucai1001").toString()));
        app.longTap("在吗");
        app.tap("转发");
        // This user has no other conversation, so forwarding has nobody to offer.
        assertEquals("没有可以转发的联系人", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missingFileAndExpiredSessionShowTheirMessages() throws Exception {
        // Points at a file the server does not have, so the download gets a 404.
        clientSend("xiucai1002", "xiucai1001", "file", "{\"filename\":\"旧文件.txt\",\"url\":\"" + server.base() + "/files/gone.txt\"}", "阿才");
        toMain();
        login("13800000001");
        app.tap("tab_message");
        openRow("home_conversation_list", "阿才");
        app.tap("[文件]旧文件.txt");
        app.until(() -> {
            assertEquals("下载文件失败: HTTP 404", ShadowToast.getTextOfLatestToast());
            assertTrue(app.top() instanceof ChatActivity);
        });
        app.back();
        // Drops this session from the server so that the next request is refused. The app must
        // then return to login with the expiry toast.
        server.store.map("sessions").remove(RrpApplication.getInstance().getSessionId());
        openRow("home_conversation_list", "打赏消息");
        app.until(() -> {
            assertTrue(app.top() instanceof LoginActivity);
            assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void openChatShowsTextPictureAndVoiceAsTheyArrive() throws Exception {
        // Every media source reports 3000 ms long and no preparation delay. Each created player is
        // recorded so the test can check the one the voice tap starts.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(3000, 0));
        List<android.media.MediaPlayer> players = new ArrayList<android.media.MediaPlayer>();
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        toMain();
        login("13800000001");
        app.launch("xiucai://userdetail?uuid=1002");
        app.until(() -> app.find("ll_chat"));
        app.tap("ll_chat");
        clientSend("xiucai1002", "xiucai1001", "txt", "{\"msg\":\"看看我画的\"}", "阿才");
        app.until(() -> assertShows("\"看看我画的\""));
        String picture = server.saveUpload("画.png", standin.Png.solid("画"));
        clientSend("xiucai1002", "xiucai1001", "image", "{\"filename\":\"画.png\",\"url\":\"" + picture + "\"}", "阿才");
        app.until(() -> {
            android.graphics.drawable.Drawable shown = ((android.widget.ImageView) app.find("iv_chatpicture")).getDrawable();
            // A fade-in can wrap the picture in a transition; its second layer is the loaded
            // image.
            if (shown instanceof android.graphics.drawable.TransitionDrawable) shown = ((android.graphics.drawable.TransitionDrawable) shown).getDrawable(1);
            assertTrue(String.valueOf(shown), shown instanceof com.bumptech.glide.load.resource.drawable.GlideDrawable);
        });
        String voice = server.saveUpload("语音.amr", "#!AMR\n".getBytes(StandardCharsets.UTF_8));
        clientSend("xiucai1002", "xiucai1001", "voice", "{\"filename\":\"语音.amr\",\"url\":\"" + voice + "\",\"length\":3}", "阿才");
        // The voice bubble shows its length, 3 from the message, followed by a double-quote mark.
        app.until(() -> assertShows("\"3\"\""));
        assertTrue(app.top() instanceof ChatActivity);

        app.tap("3\"");
        app.until(() -> assertTrue(players.size() == 1 && players.get(0).isPlaying()));
        // The player plays the remote URL directly.
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(voice), org.robolectric.Shadows.shadowOf(players.get(0)).getDataSource());
        app.tap("iv_chatpicture");
        assertTrue(app.top() instanceof com.jaldatec.xiucai.activity.ShowImageViewPager);
        // The viewer receives the picture's URL as the first item of its imagelist.
        assertEquals(picture, ((com.jaldatec.xiucai.bean.ImgList) ((List<?>) app.top().getIntent().getSerializableExtra("imagelist")).get(0)).srcimgurl);
    }
}
