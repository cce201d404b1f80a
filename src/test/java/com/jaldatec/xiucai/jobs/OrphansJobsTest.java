package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaldatec.xiucai.activity.FeedTipActivity;
import com.jaldatec.xiucai.activity.TaskDetailAcitivity;
import com.jaldatec.xiucai.activity.TeeDetailAcitivity;
import com.jaldatec.xiucai.activity.WebViewActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The jobs that joining the first commit's orphan helpers adds to a design's and a task's detail (TeeDetailAcitivity, TaskDetailAcitivity). */
@Config(qualifiers = "h1200dp")
public class OrphansJobsTest extends JobTest {

    /** First start, login, then 阿才's design from the T恤 tab. */
    private void openDesign(String tel) {
        toMain();
        login(tel);
        app.tap("tab_tee");
        untilRow("list_frame", 3);
        app.item("list_frame", 3); // 阿才's 秀才T恤 (design 801)
        untilLoaded(TeeDetailAcitivity.class);
    }

    private String text(String key) {
        return ((TextView) app.find(key)).getText().toString();
    }

    private JsonObject lastTip() {
        JsonElement last = server.store.list("tips").get(server.store.list("tips").size() - 1);
        return last.getAsJsonObject();
    }

    /** ShowPriceHandler tips the amount picked in the popup; RewardHandler offers to share a tip above the threshold. */
    @Test
    public void tipDesignAChosenAmountThenShowItOff() {
        openDesign("13800000001");
        int before = Integer.parseInt(text("tv_reward"));
        app.longTap("rl_reward");
        app.tap("reward_one_yuan");
        app.until(() -> {
            assertEquals(before + 100, Integer.parseInt(text("tv_reward")));
            assertEquals("1.00", lastTip().get("money").getAsString());
            assertEquals("2", lastTip().get("type").getAsString());
            assertEquals("99.00", server.store.user("1001").get("balance").getAsString());
            assertEquals("打赏这么多，分享出去跟小伙伴们炫耀下", text("share_pop_share_anyway"));
        });
    }

    /**
     * A level-1 user on someone's design: RewardHandler shows why a tip was refused and takes it back off the count,
     * LevelInfoClickListener opens the level guide, TopDialogClickListener (with ToastMessageHandler) pins the design
     * to the home page and then recommends it.
     */
    @Test
    public void refusedTipLevelGuideAndModerationOnADesign() {
        openDesign("13800000003");
        String before = text("tv_reward");
        app.tap("rl_reward");
        app.until(() -> {
            assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
            assertEquals(before, text("tv_reward"));
        });
        app.tap("tv_level");
        assertTrue(app.top() instanceof WebViewActivity);
        assertEquals("等级说明", text("head"));
        app.back();
        app.tap("tv_right");
        app.tap("置顶");
        app.until(() -> {
            assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
            assertEquals("2", server.store.find("designs", "xtfeedid", "801").get("status").getAsString());
        });
        app.tap("tv_right");
        app.tap("推荐");
        app.until(() -> {
            assertEquals("0", server.store.find("designs", "xtfeedid", "801").get("status").getAsString());
            assertTrue(!(app.top() instanceof TeeDetailAcitivity));
        });
    }

    /** First start, login, then task 701 (小秀's) through its link. */
    private void openTask(String tel) {
        toMain();
        login(tel);
        app.launch("xiucai://taskdetail?taskid=701");
        untilLoaded(TaskDetailAcitivity.class);
    }

    /** A task tipped by tap and by a picked amount (TaskDetailShowPriceHandler), the big tip offered for sharing (TaskDetailRewardHandler), its tippers (TaskDetailFeedTipClickListener). */
    @Test
    public void tipTaskThenShowItOffAndSeeTippers() {
        openTask("13800000002");
        int before = Integer.parseInt(text("tv_reward"));
        app.tap("rl_reward");
        app.longTap("rl_reward");
        app.tap("reward_one_yuan");
        app.until(() -> {
            assertEquals(before + 101, Integer.parseInt(text("tv_reward")));
            assertEquals("1.00", lastTip().get("money").getAsString());
            assertEquals("3", lastTip().get("type").getAsString());
            assertEquals("48.99", server.store.user("1002").get("balance").getAsString());
            assertEquals("打赏这么多，分享出去跟小伙伴们炫耀下", text("share_pop_share_anyway"));
        });
        app.back(); // the share popup covers the screen
        app.tap("lyt_praise");
        app.until(() -> {
            assertTrue(app.top() instanceof FeedTipActivity);
            assertEquals("阿才", text("text_title"));
        });
    }

    /** A refused task tip is taken back off the count with the server's reason (TaskDetailRewardHandler); the task is shared. */
    @Test
    public void refusedTaskTipThenShareTheTask() {
        openTask("13800000003");
        String before = text("tv_reward");
        app.tap("rl_reward");
        app.until(() -> {
            assertEquals("余额不足，请先充值", ShadowToast.getTextOfLatestToast());
            assertEquals(before, text("tv_reward"));
        });
        app.tap("rl_share");
        app.tap("QQ");
        app.until(() -> {
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            assertEquals("1", server.store.find("tasks", "taskid", "701").get("sharecount").getAsString());
        });
    }
}
