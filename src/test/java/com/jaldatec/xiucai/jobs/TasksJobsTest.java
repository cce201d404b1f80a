package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.TransitionDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.AuditionActivity;
import com.jaldatec.xiucai.activity.CheckPhotoActivity;
import com.jaldatec.xiucai.activity.CircleDetailActivity;
import com.jaldatec.xiucai.activity.DialogueActivity;
import com.jaldatec.xiucai.activity.MainActivity;
import com.jaldatec.xiucai.activity.ReleaseOfferActivity;
import com.jaldatec.xiucai.activity.TaskDetailAcitivity;
import com.jaldatec.xiucai.activity.TaskMessageActivity;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.utils.FileUtils2;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/**
 * Bounty tasks (seed: task 701 找人帮忙画头像 of 小秀 in 唱歌圈, 20 元, with 阿才's answer and its photo, which
 * reached 小秀 as a 悬赏消息; balances 小秀 100, 阿才 50, 大明 0).
 */
@Config(qualifiers = "h1200dp")
public class TasksJobsTest extends JobTest {

    String text(String key) {
        return ((TextView) app.find(key)).getText().toString();
    }

    String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    JsonObject task(String id) {
        return server.store.find("tasks", "taskid", id);
    }

    String balance(String uuid) {
        return server.store.user(uuid).get("balance").getAsString();
    }

    /** Opens task 701 from the 悬赏 tab of 唱歌圈, a Discover tab of its members 小秀 and 阿才. */
    void openTask(String tel) {
        toMain();
        login(tel);
        app.until(() -> app.find("唱歌圈")); // the circle tabs come after the login
        app.tap("唱歌圈");
        app.until(() -> app.find("悬赏"));
        app.tap("悬赏");
        untilRow("fragment_line", 1);
        app.item("fragment_line", 1);
        taskShown();
    }

    /** Waits for the task screen to have its task and its answers. */
    void taskShown() {
        app.until(() -> {
            assertTrue(app.top() instanceof TaskDetailAcitivity);
            assertFalse(text("tv_time").isEmpty());
        });
        untilRow("list_view", 1);
    }

    /** Opens task 701 through its link, as 大明, who is not in 唱歌圈. */
    void openTaskByLink() {
        toMain();
        login("13800000003");
        app.launch("xiucai://taskdetail?taskid=701");
        taskShown();
    }

    /** The position of the first row of a list that shows the text. */
    int rowWith(String key, String text) {
        ListView list = (ListView) app.find(key);
        ArrayList<View> found = new ArrayList<View>();
        for (int i = 0; i < list.getChildCount(); i++) {
            list.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) return list.getFirstVisiblePosition() + i;
        }
        throw new AssertionError("no row with " + text + " in " + app.screen());
    }

    void toReleaseOffer(String tel) {
        toMain();
        login(tel);
        app.until(() -> app.find("唱歌圈")); // the circle tabs come after the login
        app.tap("唱歌圈");
        app.until(() -> app.find("悬赏"));
        app.tap("悬赏");
        app.tap("right_text");
        assertTrue(app.top() instanceof ReleaseOfferActivity);
    }

    /** 阿才 posts a 15 元 task for 3 days in 唱歌圈 from its Discover tab; it is paid from his balance. */
    @Test
    public void postBountyTask() {
        toReleaseOffer("13800000002");
        assertEquals("悬赏发布", text("header_text"));
        app.type("et_title", "帮我写一首生日歌");
        app.type("et_comment", "给 @小秀 的生日歌，要欢快");
        app.type("et_money", "1500");
        app.tap("tv_time");
        app.tap("3天");
        app.tap("发布");
        app.until(() -> {
            assertEquals("发布成功", toast());
            assertTrue(app.top() instanceof MainActivity);
            JsonObject t = server.store.find("tasks", "title", "帮我写一首生日歌");
            assertEquals("1002", t.get("uuid").getAsString());
            assertEquals("15.00", t.get("price").getAsString());
            assertEquals("11", t.get("circleid").getAsString());
            assertEquals("小秀 ", t.get("usernamelist").getAsString());
            assertEquals("给 @小秀 的生日歌，要欢快", t.get("content").getAsString());
            assertTrue(t.get("endtime").getAsString().compareTo(t.get("buildtime").getAsString()) > 0);
            assertEquals("35.00", balance("1002"));
        });
    }

    /** 唱歌圈's 悬赏 tab lists its tasks, newest first, with their reward; a row opens the task. */
    @Test
    public void circleBountyList() {
        JsonObject t = task("701").deepCopy();
        t.addProperty("taskid", "702");
        t.addProperty("title", "求一段伴奏");
        t.addProperty("price", "5.00");
        server.store.list("tasks").add(t);
        toMain();
        login("13800000003");
        app.launch("xiucai://circlehome?circleid=11");
        app.until(() -> {
            assertTrue(app.top() instanceof CircleDetailActivity);
            app.find("悬赏");
        });
        app.tap("悬赏");
        untilRow("fragment_line", 2);
        String screen = app.screen();
        assertTrue(screen, screen.indexOf("\"求一段伴奏\" \"500分\"") < screen.indexOf("\"找人帮忙画头像\" \"2000分\""));
        app.item("fragment_line", 2);
        app.until(() -> {
            assertTrue(app.top() instanceof TaskDetailAcitivity);
            assertEquals("701", app.top().getIntent().getStringExtra("taskid"));
            assertEquals("找人帮忙画头像", text("tv_time"));
        });
    }

    /** The task's poster, title, text, reward, circle and time left, as 大明 sees it. */
    @Test
    public void viewBountyTask() {
        openTaskByLink();
        app.until(() -> {
            assertEquals("悬赏详情", text("right2"));
            assertEquals("小秀", text("tv_name"));
            assertEquals("找人帮忙画头像", text("tv_time"));
            assertEquals("画一个卡通头像", text("et_content"));
            assertEquals("2000分", text("tv_price"));
            assertEquals("深圳 | 唱歌圈", text("tv_from"));
            assertTrue(text("tv_shenyu").contains("天 "));
            assertEquals("1", text("tv_comment"));
        });
        task("701").addProperty("price", "0.29"); // 0.29 * 100 is 28.999..., shown whole as 29
        app.launch("xiucai://taskdetail?taskid=701");
        taskShown();
        assertEquals("29分", text("tv_price"));
    }

    /** 大明 answers with an @ and a photo from his phone's album; his answer is listed and 小秀 gets a 悬赏消息. */
    @Test
    public void answerTaskWithMentionAndPhoto() throws Exception {
        File album = Files.createTempDirectory("album").toFile();
        Files.copy(new File("src/main/res/drawable/a12.png").toPath(), new File(album, "sketch.png").toPath());
        System.setProperty("standin.media", album.getPath());
        FileUtils2.rootPath = Environment.getExternalStorageDirectory() + "/rrpImg/"; // the app's statics outlive a test's phone
        openTaskByLink();
        app.type("et_comment_dialog", "我可以画 @小秀 先看看样图");
        app.tap("iv_photo");
        app.tap("从相册选择");
        app.item("list", 0);
        app.tap("image");
        app.tap("完成");
        app.until(() -> assertEquals(1, ((ViewGroup) app.find("feed_detail_image")).getChildCount()));
        System.clearProperty("standin.media");
        app.tap("发送");
        app.until(() -> {
            assertEquals("评论发送成功", toast());
            assertTrue(app.screen().contains("\"大明\" "));
            assertTrue(app.screen().contains("\"我可以画 @小秀 先看看样图\""));
            JsonObject answer = task("701").getAsJsonArray("answers").get(1).getAsJsonObject();
            assertEquals("1003", answer.get("uuid").getAsString());
            assertEquals(1, answer.getAsJsonArray("imglist").size());
            assertTrue(server.store.list("messages").toString().contains("\"大明回复了悬赏：找人帮忙画头像\"},\"ext\""));
        });
        View row = app.find("我可以画 @小秀 先看看样图");
        while (row.findViewById(R.id.item_reply_imgs) == null) row = (View) row.getParent();
        ViewGroup photos = row.findViewById(R.id.item_reply_imgs);
        app.until(() -> assertTrue(((ImageView) photos.getChildAt(0)).getDrawable() instanceof TransitionDrawable));
    }

    /** 小秀 accepts 阿才's answer; the 20 元 reward goes to him and the task ends. */
    @Test
    public void acceptAnswer() {
        openTask("13800000001");
        app.tap("item_reply_reply");
        assertTrue(app.screen().contains("确定采纳阿才的意见么？"));
        app.tap("采纳");
        app.until(() -> {
            assertEquals("1002", task("701").get("accepted").getAsString());
            assertEquals("70.00", balance("1002"));
            assertFalse(app.find("item_reply_reply").isClickable());
        });
    }

    /** 小秀 talks privately with 阿才 about his answer. */
    @Test
    public void privateTalkWithAnswerer() {
        openTask("13800000001");
        app.item("list_view", 2);
        assertTrue(app.top() instanceof DialogueActivity);
        assertEquals("对话详情", text("tv_title"));
        app.until(() -> assertTrue(app.screen().contains("\"阿才\""))); // the talk comes from the server
        app.type("et_comment_dialog", "能先发一张草图吗");
        app.tap("发送");
        app.until(() -> {
            assertEquals("评论成功", toast());
            String screen = app.screen();
            assertTrue(screen, screen.indexOf("能先发一张草图吗") < screen.indexOf("我来画，一天交稿"));
            JsonArray answers = task("701").getAsJsonArray("answers");
            assertEquals("1002", answers.get(1).getAsJsonObject().get("thread").getAsString());
            assertTrue(server.store.list("messages").toString().contains("\"to\":\"xiucai1002\""));
        });
    }

    /** 阿才's answer reaches 小秀 as a 悬赏消息 conversation; its list opens the task. */
    @Test
    public void readTaskMessages() {
        toMain();
        login("13800000001");
        app.tap("tab_message");
        app.until(() -> rowWith("home_conversation_list", "悬赏消息"));
        app.item("home_conversation_list", rowWith("home_conversation_list", "悬赏消息"));
        app.until(() -> {
            assertTrue(app.top() instanceof TaskMessageActivity);
            assertEquals("悬赏消息", text("tv_center"));
            String screen = app.screen();
            assertTrue(screen, screen.contains("\"阿才\"") && screen.contains("\"我来画，一天交稿\"") && screen.contains("\"找人帮忙画头像\""));
        });
        app.item("lv_new_feed", 1);
        app.until(() -> {
            assertTrue(app.top() instanceof TaskDetailAcitivity);
            assertEquals("找人帮忙画头像", text("tv_time"));
        });
    }

    /** 小秀 opens all the applicants' photos from the strip's first tile, then 阿才's photo. */
    @Test
    public void reviewApplicantsPhotos() {
        openTask("13800000001");
        assertEquals(2, ((ViewGroup) app.find("lyt_horizontalimg")).getChildCount());
        app.tap("fl_cover");
        app.until(() -> {
            assertTrue(app.top() instanceof AuditionActivity);
            assertEquals("全部照片", text("tv_center"));
        });
        untilRow("gv_photos", 0);
        app.item("gv_photos", 0);
        assertTrue(app.top() instanceof CheckPhotoActivity);
        assertEquals("阿才", text("tv_username"));
        assertEquals("1/1", text("tv_center"));
    }

    /** Moderating a task: 大明 (level 1) pins it from its ··· menu; as level 3 his menu has no 删除; as level 1 again he deletes it. */
    @Test
    public void moderateTaskByLevel() {
        openTaskByLink();
        app.tap("iv_right");
        String menu = app.screen().split("views:")[0];
        assertTrue(menu, menu.contains("\"置顶\"") && menu.contains("\"推荐\"") && menu.contains("\"删除\"") && menu.contains("\"取消\""));
        app.tap("置顶");
        app.until(() -> {
            assertEquals("置顶成功", toast());
            assertEquals("2", task("701").get("status").getAsString());
        });
        server.store.user("1003").addProperty("level", "3");
        RrpApplication.getInstance().setLevel("3");
        app.back();
        app.launch("xiucai://taskdetail?taskid=701");
        taskShown();
        app.tap("iv_right");
        String menu3 = app.screen().split("views:")[0];
        assertTrue(menu3, menu3.contains("\"取消置顶\"") && menu3.contains("\"推荐\"") && !menu3.contains("\"删除\""));
        app.back();
        server.store.user("1003").addProperty("level", "1");
        RrpApplication.getInstance().setLevel("1");
        app.launch("xiucai://taskdetail?taskid=701");
        taskShown();
        app.tap("iv_right");
        app.tap("删除");
        app.tap("确定");
        app.until(() -> assertEquals("删除帖子成功", toast()));
        app.launch("xiucai://taskdetail?taskid=701"); // a link that still names it opens an empty screen
        untilLoaded(TaskDetailAcitivity.class);
        app.pull("list_view", true);
        app.until(() -> assertEquals("没有更多了", toast()));
        assertEquals("", text("tv_time"));
    }

    /** The task form: each missing field is refused with its message, and more than 30 custom days too. */
    @Test
    public void releaseFormRefusesMissingFields() {
        toReleaseOffer("13800000002");
        app.tap("发布");
        assertEquals("标题不能为空", toast());
        app.type("et_title", "帮我写一首生日歌");
        app.tap("发布");
        assertEquals("描述不能为空", toast());
        app.type("et_comment", "要欢快");
        app.tap("发布");
        assertEquals("悬赏金额不能为空", toast());
        app.type("et_money", "1500");
        app.tap("发布");
        assertEquals("任务时间不能为空", toast());
        app.tap("tv_time");
        app.tap("自定义天数");
        app.type("et_dialog_input", "40");
        app.tap("btn_dialog_input_confirm");
        assertEquals("悬赏天数不能超过30天", toast());
        assertEquals("", text("tv_time"));
        assertEquals(1, server.store.list("tasks").size());
    }

    /** Posting a task with a short balance: 阿才 (50 元) offers 80 元; he is asked to top up 30 元, and Alipay answers unpaid. */
    @Test
    public void shortBalanceOffersTopUp() {
        toReleaseOffer("13800000002");
        app.type("et_title", "帮我写一首生日歌");
        app.type("et_comment", "要欢快");
        app.type("et_money", "8000");
        app.tap("tv_time");
        app.tap("1天");
        app.tap("发布");
        app.until(() -> {
            String screen = app.screen();
            assertTrue(screen, screen.contains("余额不足") && screen.contains("需充值30.00元"));
        });
        app.tap("充值");
        app.until(() -> assertEquals("支付失败", toast()));
        assertTrue(app.top() instanceof ReleaseOfferActivity);
        assertEquals(1, server.store.list("tasks").size());
        assertEquals("50.00", balance("1002"));
    }

    /** The rules for answers: an empty answer is refused on the phone, an answer to an ended task by the server. */
    @Test
    public void answerRefusedWhenEmptyOrTaskEnded() {
        openTask("13800000002");
        app.tap("发送");
        assertEquals("无内容", toast());
        task("701").addProperty("endtime", "2020-01-01 00:00:00");
        app.type("et_comment_dialog", "还来得及吗");
        app.tap("发送");
        app.until(() -> assertEquals("悬赏已结束", toast()));
        assertEquals(1, task("701").getAsJsonArray("answers").size());
    }

    /** Accepting refused: when the task has ended meanwhile, 小秀's 采纳 fails and no reward is paid. */
    @Test
    public void acceptRefusedOnEndedTask() {
        openTask("13800000001");
        task("701").addProperty("endtime", "2020-01-01 00:00:00");
        app.tap("item_reply_reply");
        app.tap("采纳");
        app.until(() -> assertEquals("采纳失败", toast()));
        assertEquals("50.00", balance("1002"));
    }

    /** Private talk and applicants' photos for an outsider: 大明 may neither open 阿才's talk nor review the applicants' photos. */
    @Test
    public void outsiderSeesNoTalkOrPhotos() {
        openTaskByLink();
        app.tap("fl_cover");
        assertEquals("您无权限", toast());
        app.item("list_view", 2);
        assertTrue(app.top() instanceof DialogueActivity);
        app.until(() -> assertEquals("只有发布者和回答者可以查看对话", toast()));
        assertEquals(View.GONE, app.top().findViewById(com.jaldatec.xiucai.R.id.layout_liuyantiao).getVisibility());
    }
}
