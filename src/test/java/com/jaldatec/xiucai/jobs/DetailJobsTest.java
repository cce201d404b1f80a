/*
 * Drives the app end to end under Robolectric, checking a post's or a design's detail screen both
 * on screen and in the server's stored JSON records. Each test signs in through the shared JobTest
 * helpers, opens a post by deep link with open, then acts through the app driver (tap, type, item,
 * pull, longTap). The private helpers then read the outcome: pick clicks rows of pull-to-refresh
 * lists, count and lastComment query server lists, and untilAnswered waits for request threads and
 * the main looper. Some tests change server records or statics before open, because the screen
 * reads them as it loads.
 */
package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.BianxianCommentActivity;
import com.jaldatec.xiucai.activity.BianxianDetailActivity;
import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.FeedTipActivity;
import com.jaldatec.xiucai.activity.FeedVideoPlayerActivity;
import com.jaldatec.xiucai.activity.MainActivity;
import com.jaldatec.xiucai.activity.MoreEvaluation;
import com.jaldatec.xiucai.activity.PLSearchUser;
import com.jaldatec.xiucai.activity.PrivateLetter;
import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.activity.TeeDetailAcitivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.view.SharePop;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * A post's detail, comments, tips, shares, tippers, images, video, order evaluations, the @-picker, moderation, copy,
 * avatar zoom, designs. A tall screen, so that comment rows below a post's header are laid out and can be read.
 */
@Config(qualifiers = "h1200dp")
public class DetailJobsTest extends JobTest {

    /** First start, login, then the post (or design) of the deep link. */
    private void open(String tel, String link) {
        // Login comes before the launch so that the detail screen loads as that user; for example,
        // 13800000002 opens post 501 as 阿才.
        toMain();
        login(tel);
        app.launch(link);
        // Chooses the activity to wait for from the link itself: xtfeeddetail links are designs
        // shown by TeeDetailAcitivity, and every other link waits for FeedDetailAcitivity.
        untilLoaded(link.startsWith("xiucai://xtfeeddetail") ? TeeDetailAcitivity.class : FeedDetailAcitivity.class);
    }

    /** Picks row N of a pull-to-refresh list (the driver's item takes only a list that has an id itself). */
    private void pick(String key, int position) {
        // The driver finds the PullToRefreshListView wrapper; its refreshable view is the inner
        // ListView that holds the header rows and item rows.
        ListView list = ((PullToRefreshListView) app.find(key)).getRefreshableView();
        // getChildAt takes an index among laid-out children, so the adapter position is shifted by
        // the first visible one: position 2 is child 2 when the first visible is 0, and child 1
        // when it is 1. Positions count the list's header views.
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        // Lets the click's follow-up work run before the caller reads the screen.
        app.settle();
    }

    /** The answer to a tip reloads the post behind a wait dialog (which takes the keys): it has shown again since then, and gone. */
    private static void reloaded(int shownBefore) {
        // The count must have grown past the snapshot taken before the tip, so a new wait dialog
        // appeared after it.
        assertTrue(ShadowDialog.getShownDialogs().size() > shownBefore);
        // The newest dialog no longer showing means the reload has finished; together with the
        // line above, this separates "never shown" from "shown and dismissed".
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private String text(String key) {
        return ((TextView) app.find(key)).getText().toString();
    }

    /** How many records of a list belong to a post. */
    private int count(String list, String feedid) {
        // Compares each record's feedid as a string, so the result is the number of comments or
        // tips on that post.
        int n = 0;
        for (JsonElement e : server.store.list(list)) if (str(e.getAsJsonObject(), "feedid").equals(feedid)) n++;
        return n;
    }

    private JsonObject lastComment() {
        // The newest comment is the last element of the list; with an empty list the index is -1
        // and get throws, so callers use this only after a comment has been sent.
        JsonElement last = server.store.list("comments").get(server.store.list("comments").size() - 1);
        return last.getAsJsonObject();
    }

    @Test
    public void viewPostThenCopyACommentAndShareThePost() {
        open("13800000002", "xiucai://notedetail?feedid=501");
        app.until(() -> {
            assertTrue(app.top() instanceof FeedDetailAcitivity);
            assertEquals("详情", text("tv_center"));
            assertEquals("小秀", text("tv_praiseskill_name"));
            assertEquals("等级3", text("tv_level"));
            assertTrue(text("tv_praisedescribe").contains("今天唱了一首新歌"));
            assertEquals("来自唱歌圈", text("tv_from"));
            assertEquals("200", text("tv_praisereward"));
            assertEquals("1", text("tv_commentsize"));
            // text_body_tv is the body of the post's one existing comment, the row that is
            // long-tapped below.
            assertEquals("好听！", text("text_body_tv"));
        });
        app.longTap("text_body_tv");
        app.tap("复制");
        // Reads the application's clipboard service, which the app's 复制 writes to.
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("好听！", clip.getText().toString());
        app.tap("分享");
        app.tap("微博");
        app.until(() -> {
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            // The share is counted by the server, so the sharecount of 501 becomes 1.
            assertEquals("1", str(server.store.find("feeds", "feedid", "501"), "sharecount"));
        });
    }

    @Test
    public void commentWithMentionEmojiAndReply() {
        open("13800000002", "xiucai://notedetail?feedid=501");
        // A trailing @ makes the app open the mention picker, PrivateLetter, so the check runs
        // right after typing.
        app.type("et_addcmt_msg", "唱得好 @");
        assertTrue(app.top() instanceof PrivateLetter);
        assertEquals("选择提醒的人", text("tv_center"));
        app.until(() -> assertTrue(app.screen().contains("row 3: \"小秀\""))); // the people to mention come from the server
        // Index 3 matches the row that the screen dump labels "row 3".
        app.item("lv_massage", 3);
        // The picked name comes back after the @, followed by a space.
        assertEquals("唱得好 @小秀 ", text("et_addcmt_msg"));
        app.tap("iv_emoticons_checked");
        // The first emoji in the grid; it is sent as [ee_1] at the end of the content.
        app.item("gridview", 0);
        app.tap("tv_addcmt_sure");
        // The list is taken once; each try of the until reads its adapter again.
        ListView list = ((PullToRefreshListView) app.find("pullToRefreshListView")).getRefreshableView();
        app.until(() -> {
            JsonObject c = lastComment();
            assertEquals("唱得好 @小秀 [ee_1]", str(c, "content"));
            // usernamelist holds the mentioned names, each followed by a space; here there is one
            // name.
            assertEquals("小秀 ", str(c, "usernamelist"));
            assertEquals("", text("et_addcmt_msg"));
            assertEquals(2, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount()); // the list has come again with the comment, which is picked next
        });
        // Position 2 is the first row after the pull-to-refresh header and the post header.
        // Tapping it prefills a reply to the writer of that comment, 阿才.
        pick("pullToRefreshListView", 2);
        assertEquals("回复阿才:", text("et_addcmt_msg"));
        app.type("et_addcmt_msg", "回复阿才:谢谢");
        app.tap("tv_addcmt_sure");
        app.until(() -> {
            // The 回复阿才: prefix is dropped from the stored content, and the person replied to is
            // stored as touuid 1002.
            assertEquals("谢谢", str(lastComment(), "content"));
            assertEquals("1002", str(lastComment(), "touuid"));
            // One existing comment, plus the new comment, plus the reply, makes 3.
            assertEquals(3, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        });
    }

    @Test
    public void commentWithVoiceClip() {
        // Set before open, so the app finds external storage mounted when it records.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        open("13800000003", "xiucai://notedetail?feedid=502");
        // The add icon reveals the attachment choices; select_yuyin opens the voice panel, and its
        // start button toggles recording.
        app.tap("iv_addcmt_share");
        app.tap("select_yuyin");
        app.tap("rl_luyinbody_start");
        assertEquals("点击停止录音", text("luyin_tishi"));
        app.waitFor(0.5); // a first try, stopped and recorded again
        app.tap("rl_luyinbody_start");
        app.tap("rl_luyinbody_restart");
        app.tap("rl_luyinbody_start");
        // 3.2 seconds shows as the whole seconds 03" on the panel and is stored as voicelen 3.
        app.waitFor(3.2); // the recording runs on the app's clock
        app.tap("rl_luyinbody_start");
        assertEquals("点击播放录音", text("luyin_tishi"));
        assertEquals("03\"", text("luyin_time"));
        app.tap("tv_addcmt_sure");
        app.until(() -> {
            JsonObject c = lastComment();
            assertEquals("502", str(c, "feedid"));
            // The voice file is uploaded, and its URL lies under the server base's /files/.
            assertTrue(str(c, "voiceurl").startsWith(server.base() + "/files/"));
            assertEquals("3", str(c, "voicelen"));
            // The posted row shows 3", without the leading zero used while recording.
            assertEquals("3\"", text("voice_length_text"));
        });
    }

    /** The phone's library: one album, Camera, with one picture of that name; the app's picture folder as on a fresh phone (statics outlive a test). */
    void albumWith(String picture) throws java.io.IOException {
        // The album lives under the app's cache dir as media/Camera, so each test run starts from
        // its own files.
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "media/Camera");
        album.mkdirs();
        // Writes the PNG bytes for that name as <name>.png, the only picture in the album.
        java.nio.file.Files.write(new File(album, picture + ".png").toPath(), standin.Png.solid(picture));
        // The property gets the media folder that holds Camera, not the album folder itself.
        System.setProperty("standin.media", album.getParent());
        // Resets the static picture folder to the external storage directory plus rrpImg/ on every
        // call, since an earlier test may have changed it.
        com.jaldatec.xiucai.utils.FileUtils2.rootPath = Environment.getExternalStorageDirectory() + "/rrpImg/";
    }

    /** A comment with a gallery photo: the comment's row shows its photo, on opening the post again too, and the photo opens full screen. */
    @Test
    public void commentWithAPhotoShowsItsPhoto() throws java.io.IOException {
        // One album holding one picture, so list item 0 is Camera and the only image is sky.
        albumWith("sky");
        open("13800000001", "xiucai://notedetail?feedid=502");
        app.tap("iv_addcmt_share");
        app.tap("select_addpic");
        app.item("ll_feed_addpic", 0);
        app.tap("从相册选择");
        app.item("list", 0);
        app.tap("image");
        app.tap("tv_finish");
        app.until(() -> assertEquals(2, ((ViewGroup) app.find("ll_feed_addpic")).getChildCount())); // the photo before the add tile
        app.type("et_addcmt_msg", "配一张图");
        app.tap("tv_addcmt_sure");
        // The server's comment carries exactly one image.
        app.until(() -> assertEquals(1, lastComment().getAsJsonArray("imglist").size()));
        // Pass 0 checks the freshly posted row; pass 1 checks it after the post is opened again,
        // so the photo must come from the stored comment.
        for (int opened = 0; opened < 2; opened++) {
            app.until(() -> {
                app.pull("pullToRefreshListView", true); // the row is below the post's long header
                View row = app.find("配一张图");
                while (row.findViewById(R.id.images_layout) == null) row = (View) row.getParent();
                android.graphics.drawable.Drawable photo = ((ImageView) ((ViewGroup) row.findViewById(R.id.images_layout)).getChildAt(0)).getDrawable();
                assertTrue(photo instanceof TransitionDrawable || photo instanceof GlideDrawable); // faded in, or bound again from memory; not the placeholder
            });
            // Only the first pass reopens the post; after the second pass the image is tapped.
            if (opened == 0) {
                app.back();
                app.launch("xiucai://notedetail?feedid=502");
                untilLoaded(FeedDetailAcitivity.class);
            }
        }
        // Tapping the first picture of the row opens the full-screen viewer.
        app.item("images_layout", 0);
        app.until(() -> {
            assertTrue(app.top() instanceof ShowImageViewPager);
            assertEquals("1/1", text("image_indicator"));
        });
    }

    @Test
    public void emptyCommentAndDeletedPostShowTheCodesMessages() {
        open("13800000002", "xiucai://notedetail?feedid=501");
        // An empty send is refused locally with a toast, and post 501 keeps its one existing
        // comment.
        app.tap("tv_addcmt_sure");
        assertEquals("无内容", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count("comments", "501"));
        app.back();
        app.until(() -> assertTrue(app.top() instanceof MainActivity));
        // Feed 999 is not in the store, so the screen toasts and closes back to MainActivity.
        app.launch("xiucai://notedetail?feedid=999");
        app.until(() -> {
            assertEquals("此贴已被删除", ShadowToast.getTextOfLatestToast());
            assertTrue(app.top() instanceof MainActivity);
        });
    }

    @Test
    public void tipPostByTapAndByChosenAmountThenSeeTippers() {
        open("13800000002", "xiucai://notedetail?feedid=501");
        // Snapshot of the dialogs shown so far; reloaded compares against it.
        int shown = ShadowDialog.getShownDialogs().size();
        // A plain tap tips one point, so the reward goes from 200 to 201.
        app.tap("打赏");
        app.until(() -> {
            assertEquals("201", text("tv_praisereward"));
            reloaded(shown);
        });
        // A long tap opens the amount input instead.
        app.longTap("praiserl_reward");
        app.type("reward_input", "5");
        int shownAgain = ShadowDialog.getShownDialogs().size();
        app.tap("reward_confirm");
        app.until(() -> {
            reloaded(shownAgain);
            // 201 + 5 = 206. The 6 points tipped in all (1 by tap and 5 chosen) show up as 0.06
            // moved from 阿才 (1002) to 小秀 (1001).
            assertEquals("206", text("tv_praisereward"));
            assertEquals("49.94", str(server.store.user("1002"), "balance"));
            assertEquals("100.06", str(server.store.user("1001"), "balance"));
        });
        app.tap("打赏的人");
        app.until(() -> {
            assertTrue(app.top() instanceof FeedTipActivity);
            assertEquals("阿才", text("text_title"));
            // The tippers screen lists 阿才 with the post's reward total, 206分.
            assertEquals("206分", text("text_desc"));
        });
    }

    @Test
    public void tipRulesRefuseEmptyZeroAndOverBalance() {
        // 大明 tips here; his balance is what the last step runs out of.
        open("13800000003", "xiucai://notedetail?feedid=501");
        app.longTap("praiserl_reward");
        // Confirming with no amount is refused before any request.
        app.tap("reward_confirm");
        assertEquals("请输入打赏金额", ShadowToast.getTextOfLatestToast());
        app.type("reward_input", "0");
        app.tap("reward_confirm");
        // Zero is refused with its own message.
        assertEquals("打赏金额必须大于0", ShadowToast.getTextOfLatestToast());
        // Closes the amount input, so the plain 打赏 button is reachable.
        app.back();
        app.tap("打赏");
        // The server refuses the tip: the reward stays 200, and post 501 still has its single tip
        // record.
        app.until(() -> {
            assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
            assertEquals("200", text("tv_praisereward"));
            assertEquals(1, count("tips", "501"));
        });
    }

    @Test
    public void showOffTipBySharing() {
        open("13800000002", "xiucai://notedetail?feedid=501");
        app.longTap("praiserl_reward");
        // The half-yuan preset tips and then shows the share prompt with its boast text.
        app.tap("reward_half_yuan");
        app.until(() -> assertEquals("打赏这么多，分享出去跟小伙伴们炫耀下", text("share_pop_share_anyway")));
        app.tap("朋友圈");
        app.until(() -> {
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertEquals("1", str(server.store.find("feeds", "feedid", "501"), "sharecount"));
        });
    }

    @Test
    public void viewImageFullScreenAndSaveIt() {
        open("13800000002", "xiucai://notedetail?feedid=501");
        app.tap("iv_praisemax_img");
        app.until(() -> {
            assertTrue(app.top() instanceof ShowImageViewPager);
            assertEquals("1/1", text("image_indicator"));
            assertEquals(View.GONE, app.top().findViewById(R.id.image_loading_progress).getVisibility()); // the picture has come
        });
        app.longTap("image");
        app.tap("保存到手机");
        // The toast ends with the saved file's path; cutting the prefix gives the path, and that
        // file must be non-empty.
        String toast = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(toast.startsWith("已成功保存到"));
        assertTrue(new File(toast.substring("已成功保存到".length())).length() > 0);
        // A tap on the picture closes the viewer back to the post.
        app.tap("image");
        assertTrue(app.top() instanceof FeedDetailAcitivity);
    }

    @Test
    public void playPostVideo() {
        open("13800000002", "xiucai://notedetail?feedid=504");
        app.tap("iv_video");
        assertTrue(app.top() instanceof FeedVideoPlayerActivity);
        // The player receives the server base plus /files/v504.mp4 as its remotepath extra.
        assertEquals(server.base() + "/files/v504.mp4", app.top().getIntent().getStringExtra("remotepath"));
    }

    @Test
    public void readOrderEvaluationsOfSkillPost() {
        open("13800000002", "xiucai://notedetail?feedid=502");
        app.until(() -> {
            assertEquals("画头像￥30元", text("tv_order"));
            assertEquals("(2)", text("tv_ordersize"));
            assertEquals("好", text("tv_evaluatecolor"));
        });
        // Opens the full list of order evaluations for the skill post.
        app.tap("更多评价");
        app.until(() -> {
            assertTrue(app.top() instanceof MoreEvaluation);
            assertEquals("订单评价", text("tv_middleTitle"));
            assertEquals("画得很像，推荐！", text("tv_content"));
        });
    }

    @Test
    public void pickSomeoneToMentionBySearch() {
        open("13800000002", "xiucai://notedetail?feedid=501");
        app.type("et_addcmt_msg", "@");
        // Typing @ opens the picker, and 搜索用户 leads from it to the user search.
        app.tap("搜索用户");
        assertTrue(app.top() instanceof PLSearchUser);
        app.type("et_search", "大");
        app.until(() -> assertEquals("大明", text("tv_search_name")));
        // Position 1 is the first result after the list's pull-to-refresh header.
        app.item("mPullRefreshListView", 1);
        assertTrue(app.top() instanceof FeedDetailAcitivity);
        // Picking a result goes straight back to the post with "@大明 " in the input.
        assertEquals("@大明 ", text("et_addcmt_msg"));
    }

    @Test
    public void moderatePinRecommendAndDelete() {
        open("13800000001", "xiucai://notedetail?feedid=502");
        app.tap("iv_more");
        app.tap("置顶到首页");
        app.until(() -> {
            assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
            // Pinning to the home page changes the post's status to 2 on the server.
            assertEquals("2", str(server.store.find("feeds", "feedid", "502"), "status"));
        });
        app.back();
        app.until(() -> assertTrue(app.top() instanceof MainActivity));
        // Both the server record and the app's in-memory level are set to 1, so the session and
        // the server agree when 503 opens next.
        server.store.user("1001").addProperty("level", "1");
        com.jaldatec.xiucai.application.RrpApplication.getInstance().setLevel("1");
        app.launch("xiucai://notedetail?feedid=503");
        untilLoaded(FeedDetailAcitivity.class);
        app.tap("iv_more");
        app.tap("推荐到首页");
        app.until(() -> assertEquals("推荐成功", ShadowToast.getTextOfLatestToast()));
        app.tap("iv_more");
        app.tap("删除");
        app.tap("确定");
        app.until(() -> {
            assertEquals("删除帖子成功", ShadowToast.getTextOfLatestToast());
            // A deleted post is gone from the store, so find returns null.
            assertNull(server.store.find("feeds", "feedid", "503"));
        });
    }

    @Test
    public void zoomMyAvatar() {
        toMain();
        login("13800000001");
        app.tap("tab_mine");
        app.tap("avatar");
        // Tapping the avatar shows it in a popup window.
        assertTrue(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        app.tap("view_image");
        // Tapping the enlarged image dismisses that popup.
        assertTrue(!Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    @Test
    public void viewDesignShareItAndBuyWhenClosed() {
        // Set before opening, so the design loads with state 3 and 购买 is refused at the end.
        server.store.find("designs", "xtfeedid", "801").addProperty("state", "3");
        for (int i = 1; i <= 12; i++) { // more than the 10 of a page
            // Comment ids 901 to 912 on design 801, each with a datetime one above the one before.
            server.store.list("comments").add(JsonParser.parseString("{\"commentid\":\"" + (900 + i) + "\",\"feedid\":\"801\",\"type\":\"2\","
                    + "\"uuid\":\"1001\",\"content\":\"评论" + i + "\",\"datetime\":\"" + (1765950000 + i) + "\"}"));
        }
        open("13800000003", "xiucai://xtfeeddetail?xtfeedid=801");
        app.until(() -> {
            assertTrue(app.top() instanceof TeeDetailAcitivity);
            assertEquals("秀才T恤", text("tv_name"));
            assertEquals("期望价格59元", text("tv_price"));
        });
        ListView list = ((PullToRefreshListView) app.find("pull_refresh_list")).getRefreshableView();
        TextView commentsize = (TextView) app.find("tv_commentsize"); // in the design's header, which scrolls away
        app.until(() -> {
            app.pull("pull_refresh_list", true); // the comments page on at the list's end, 10 at a time
            untilAnswered(); // a pull again before the answer would ask for the same page
            // The header's count shows all 12 comments even while the rows are still paging in.
            assertEquals("热门评论(12)", commentsize.getText().toString());
            assertEquals(12, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
            // Together with the count of 12, this means the last page has come and the list sits
            // at its end.
            assertEquals(list.getCount() - 1, list.getLastVisiblePosition()); // scrolled to the end
        });
        app.pull("pull_refresh_list", true); // at the end: no more
        untilAnswered();
        // A pull past the end leaves the count and the rows as they were.
        assertEquals("热门评论(12)", commentsize.getText().toString());
        assertEquals(12, ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount());
        Activity design = app.top();
        app.item("pull_refresh_list", 1); // the design's own header row (after the pull's): no comment to open
        assertEquals(design, app.top());
        app.item("lyt_horizontalimg", 0); // the share tile before the tippers
        // The newest popup must be the share popup, and it must be showing.
        PopupWindow share = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share instanceof SharePop && share.isShowing());
        // Back dismisses the popup before the 分享 button is used.
        app.back();
        app.tap("分享");
        app.tap("QQ");
        app.until(() -> {
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertEquals("1", str(server.store.find("designs", "xtfeedid", "801"), "sharecount"));
        });
        app.tap("购买");
        // The closed state set at the start makes the purchase refuse locally with a toast.
        assertEquals("已结束,无法购买!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentOnDesignWithAPhoto() throws java.io.IOException {
        // A fresh one-picture album, beach, for the design's comment dialog.
        albumWith("beach");
        open("13800000003", "xiucai://xtfeeddetail?xtfeedid=801");
        app.tap("iv_comment_dialog");
        app.tap("从相册选择");
        app.item("list", 0);
        app.tap("image");
        app.tap("tv_finish");
        // the photo is copied on a worker
        app.until(() -> assertEquals(1, ((android.view.ViewGroup) app.find("feed_detail_image")).getChildCount()));
        // The trailing @ opens the same mention picker as on a post.
        app.type("et_comment_dialog", "好看 @");
        assertTrue(app.top() instanceof PrivateLetter);
        app.until(() -> assertTrue(app.screen().contains("row 3: \"小秀\"")));
        app.item("lv_massage", 3);
        assertEquals("好看 @小秀 ", text("et_comment_dialog"));
        app.tap("发送");
        app.until(() -> {
            JsonObject c = lastComment();
            // Design comments are stored with type 2, the same value as the comments seeded in the
            // design test above.
            assertEquals("2", str(c, "type"));
            assertEquals("801", str(c, "feedid"));
            assertEquals("小秀 ", str(c, "usernamelist"));
            assertEquals(1, c.getAsJsonArray("imglist").size());
            assertEquals("好看 @小秀 ", text("tv_describe"));
            assertEquals("热门评论(1)", text("tv_commentsize"));
        });
        app.type("et_comment_dialog", "再看");
        app.tap("发送");
        // A second, text-only comment raises the header count to 2.
        app.until(() -> assertEquals("热门评论(2)", text("tv_commentsize")));
    }

    @Test
    public void readAndWriteCommentsOnAProductPost() {
        // Added before login, so comment 91 by 小秀 is on product post 512 when its screen loads.
        server.store.list("comments").add(com.google.gson.JsonParser.parseString(
                "{\"commentid\":\"91\",\"feedid\":\"512\",\"type\":\"1\",\"uuid\":\"1001\",\"content\":\"想要一个\",\"datetime\":\"1765943000\"}"));
        toMain();
        login("13800000002");
        app.tap("tab_discover");
        // Waits until row 2 of the new-feed list is feed 512 before tapping it.
        app.until(() -> assertEquals("512", ((Feed) ((ListView) app.find("lv_new_feed")).getAdapter().getItem(2)).feedid));
        untilRow("lv_new_feed", 2);
        app.item("lv_new_feed", 2);
        untilLoaded(FeedDetailAcitivity.class);
        // 改图变现 and then 相框 lead from the post to its product detail, whose 评论 opens the comment
        // list.
        app.tap("改图变现");
        app.tap("相框");
        untilLoaded(BianxianDetailActivity.class);
        app.tap("评论");
        app.until(() -> {
            assertTrue(app.top() instanceof BianxianCommentActivity);
            assertTrue(app.screen().contains("\"小秀\""));
            assertTrue(app.screen().contains("\"想要一个\""));
        });
        app.tap("发送");
        // An empty send is refused locally.
        assertEquals("无内容", ShadowToast.getTextOfLatestToast());
        app.type("et_comment_dialog", "印在相框里真好看");
        app.tap("发送");
        app.until(() -> {
            assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
            assertTrue(app.screen().contains("\"印在相框里真好看\""));
            assertEquals("1002", str(lastComment(), "uuid"));
            // The existing comment plus the new one make 2 records for post 512.
            assertEquals(2, count("comments", "512"));
        });
    }

    /** Waits until the app's requests have been answered (the HTTP stand-in's workers are done) and the answers handled. */
    private void untilAnswered() {
        app.waitFor(0.5); // the list asks for the page once its pull has scrolled back
        app.until(() -> {
            // Holds until no live thread named HttpUtils remains.
            for (Thread t : Thread.getAllStackTraces().keySet()) assertFalse(t.isAlive() && t.getName().equals("HttpUtils"));
            // An idle main looper means the answers' callbacks have already run on it.
            assertTrue(Shadows.shadowOf(Looper.getMainLooper()).isIdle());
        });
    }

    private static String str(JsonObject o, String field) {
        // Reads the field as a string through the store's helper, as every check in this class
        // does.
        return standin.Store.str(o, field);
    }
}
