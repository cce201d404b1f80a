/*
 * Checks 小秀's red packet screen, sign-in and the two tip rankings through the app driver, against
 * tips placed in the test server's store. Each test seeds tips with tip() before opening the
 * screen, because the screen reads them from the server as it loads. openRedPackets() logs in as
 * 小秀 and waits for the rank text, which marks the loaded screen. The tests then compare shown
 * texts with store state, such as counting sign-in tips with signIns().
 */
package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jaldatec.xiucai.activity.LocalTyrantActivity;
import com.jaldatec.xiucai.activity.MostTakeinActivity;
import com.jaldatec.xiucai.activity.RedPacketActivity;
import com.jaldatec.xiucai.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * 小秀's red packets, sign-in and rankings. Seed tips (a year old): 阿才 tipped 小秀 2.00, 小秀 and 阿才
 * tipped 大明 1.00 and 0.50.
 */
public class RewardsJobsTest extends JobTest {

    String text(String key) {
        return ((TextView) app.find(key)).getText().toString();
    }

    /** A tip (from "" for a red packet of that type) made that many days ago. */
    void tip(String type, String from, String to, String money, int daysAgo) {
        JsonObject t = new JsonObject();
        t.addProperty("type", type);
        t.addProperty("from", from);
        t.addProperty("to", to);
        t.addProperty("money", money);
        // The datetime is Unix seconds. The extra 60 seconds keeps a tip made 0 days ago in the
        // past, so a 1-day tip is now minus 86460.
        t.addProperty("datetime", String.valueOf(System.currentTimeMillis() / 1000 - daysAgo * 86400L - 60));
        server.store.list("tips").add(t);
    }

    int signIns() {
        int n = 0;
        // A tip without a type counts as "" and is not a sign-in.
        for (JsonElement e : server.store.list("tips")) if ("signin".equals(e.getAsJsonObject().get("type") == null ? "" : e.getAsJsonObject().get("type").getAsString())) n++;
        return n;
    }

    void openRedPackets() {
        toMain();
        login("13800000001");
        app.tap("tab_mine");
        app.tap("ll_shareReward");
        // The rank text only appears once the screen has its data, so later asserts do not read
        // empty views.
        app.until(() -> assertTrue(text("tv_rank").startsWith("总排名:")));
    }

    @Test
    public void redPacketsAndSignInCalendar() {
        tip("signin", "", "1001", "0.20", 1);
        tip("share", "", "1001", "0.10", 10);
        tip("signin", "", "1001", "0.30", 20);
        openRedPackets();
        assertTrue(app.top() instanceof RedPacketActivity);
        assertEquals("打赏红包", text("tv_title"));
        // The sums work by age. The 7-day sum has only the 1-day 0.20. The 15-day sum adds the
        // 10-day share for 0.30. The 30-day sum adds the 20-day 0.30 for 0.60.
        assertEquals("0.20", text("tv_tiped7"));
        assertEquals("0.30", text("tv_tiped15"));
        assertEquals("0.60", text("tv_tiped30"));
        assertEquals("0.60", text("tv_total"));
        // This comes from the year-old seed tip of 2.00 that 阿才 gave 小秀.
        assertEquals("2.00", text("tv_totalTiped"));
        assertEquals("总排名:1", text("tv_rank"));
        app.item("vp_calendar", 500);
        app.item("vp_calendar", 497);
        // Tapping calendar pages must leave the red packet screen on top.
        assertTrue(app.top() instanceof RedPacketActivity);
    }

    @Test
    public void signInAndShareTheRedPacketPicture() {
        openRedPackets();
        app.tap("tv_signin");
        app.until(() -> {
            assertEquals("100分", text("share_score"));
            assertEquals("首次签到红包", text("share_message"));
            assertEquals("秀才的红包", text("share_title"));
            JsonObject packet = server.store.find("tips", "type", "signin");
            // A first sign-in with no earlier one pays 1.00, raising 小秀's 100.00 balance to
            // 101.00.
            assertEquals("1.00", packet.get("money").getAsString());
            // Sharing uploads a screenshot to the server, which stores its URL on the sign-in tip.
            assertTrue(packet.get("screenshot").getAsString().startsWith(server.base() + "/files/"));
            assertEquals("101.00", server.store.user("1001").get("balance").getAsString());
            assertEquals("1.00", text("tv_total"));
        });
        app.tap("share_share");
        app.tap("tv_share_weixin");
        assertEquals("分享成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void signInGrowsWithTheStreakAndOnlyOnceADay() {
        tip("signin", "", "1001", "1.00", 3);
        tip("signin", "", "1001", "0.10", 1);
        openRedPackets();
        app.tap("tv_signin");
        app.until(() -> {
            assertEquals("20分", text("share_score"));
            assertEquals("已连续签到2天", text("share_message"));
        });
        // A streak sign-in that is not shared stores no screenshot.
        assertFalse(server.store.list("tips").toString().contains("screenshot"));
        app.tap("share_close");
        app.tap("tv_signin");
        app.until(() -> {
            assertEquals("0分", text("share_score"));
            assertEquals("今天已经签到过了", text("share_message"));
        });
        // The count is the two seeded sign-ins plus today's. The refused second tap adds none.
        assertEquals(3, signIns());
    }

    @Test
    public void topTippersRankingAndShare() {
        // 大明 (1003) tips 阿才 (1002) 0.50 today, so 大明 tops the day ranking at 50分.
        tip("1", "1003", "1002", "0.50", 0);
        openRedPackets();
        app.tap("tv_local");
        app.until(() -> {
            assertTrue(app.top() instanceof LocalTyrantActivity);
            String day = app.screen();
            assertTrue(day.contains("row 1: \"大明\" \"摄影\" \"50分\""));
            assertTrue(day.contains("\"我超越了\" \"0%\""));
        });
        app.tap("总榜");
        app.until(() -> {
            String total = app.screen();
            // 阿才's 250分 is the seed 2.00 plus 0.50 given to 大明. 小秀's 100分 is her seed 1.00.
            assertTrue(total.contains("row 1: \"阿才\" \"画画\" \"250分\""));
            assertTrue(total.contains("row 2: \"小秀\" \"爱唱歌\" \"100分\""));
            assertEquals("50%", text("tv_num"));
        });
        app.tap("iv_share");
        app.tap("tv_share_qq");
        assertEquals("分享成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        app.item("my_order_list", 1);
        app.until(() -> {
            assertTrue(app.top() instanceof UserInfoActivity);
            assertEquals("阿才", text("tv_center"));
        });
    }

    @Test
    public void topEarnersRankingAndShare() {
        // 阿才 gives 大明 3.00 three days ago, which falls inside the 7-day ranking but not the
        // default one.
        tip("1", "1002", "1003", "3.00", 3);
        openRedPackets();
        app.tap("tv_most");
        app.until(() -> {
            assertTrue(app.top() instanceof MostTakeinActivity);
            assertFalse(text("tv_num").isEmpty());
        });
        assertFalse(app.screen().contains("row 1:"));
        app.tap("7天");
        app.until(() -> assertTrue(app.screen().contains("row 1: \"大明\" \"摄影\" \"300分\"")));
        app.tap("总榜");
        app.until(() -> {
            String total = app.screen();
            // 大明's 450分 is 3.00 plus the seed 1.00 and 0.50. 小秀's 200分 is the seed 2.00 from 阿才.
            assertTrue(total.contains("row 1: \"大明\" \"摄影\" \"450分\""));
            assertTrue(total.contains("row 2: \"小秀\" \"爱唱歌\" \"200分\""));
            assertEquals("50%", text("tv_num"));
        });
        app.tap("iv_share");
        app.tap("tv_share_weibo");
        assertEquals("分享成功", String.valueOf(ShadowToast.getTextOfLatestToast()));
        // Removing the active network makes the next share tap stop at the not-connected toast.
        Shadows.shadowOf((ConnectivityManager) app.top().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.tap("iv_share");
        assertEquals("网络未连接，请检查您的网络", String.valueOf(ShadowToast.getTextOfLatestToast()));
    }
}
