/*
 * Robolectric tests that drive the app through a newcomer's first steps: third-party sign-in, the
 * profile form, personal tags, recommended users, phone binding, certification and the 身价 worth
 * test. Each test taps and types through the inherited app driver, then checks the top activity,
 * on-screen text, toasts and the records the test server keeps in its store. Waits go through
 * app.until, because screens fill in after server replies. Platform sign-ins read the account that
 * platformLogin puts in a system property, so that property must be set before the login button is
 * tapped.
 */
package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jaldatec.xiucai.activity.AddTagActivity;
import com.jaldatec.xiucai.activity.ApplyingCertificateActivity;
import com.jaldatec.xiucai.activity.BindPhoneActivity;
import com.jaldatec.xiucai.activity.ChoiceUserActivity;
import com.jaldatec.xiucai.activity.IdentificationActivity;
import com.jaldatec.xiucai.activity.LoginActivity;
import com.jaldatec.xiucai.activity.MainActivity;
import com.jaldatec.xiucai.activity.MyShenJia;
import com.jaldatec.xiucai.activity.PersonInfo;
import com.jaldatec.xiucai.activity.ShenJiaFive;
import com.jaldatec.xiucai.activity.ShenJiaFour;
import com.jaldatec.xiucai.activity.ShenJiaOne;
import com.jaldatec.xiucai.activity.ShenJiaTwo;
import com.jaldatec.xiucai.activity.SubmittedActivity;
import com.jaldatec.xiucai.address.WheelView;
import com.jaldatec.xiucai.application.RrpApplication;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** Third-party login, profile, tags, recommended users, bind phone, certification, 身价 test and result. */
public class OnboardingJobsTest extends JobTest {

    @Test
    public void weiboLoginCreatesAccountAndAsksForProfile() {
        // The account string is uid, nickname and avatar URL separated by commas; here the avatar
        // points at an image on the test server.
        platformLogin("login_weibo", "wb501,微博小明," + server.base() + "/img/wb.png");
        assertTrue(app.top() instanceof PersonInfo);
        // The nickname arrives with the profile data, so the check waits instead of reading the
        // field at once.
        app.until(() -> assertEquals("微博小明", text("tv_username")));
        JsonObject user = server.store.find("users", "wb_uid", "wb501");
        // Both checks together show that sign-in created a server user and that the app's session
        // id maps to that same user's uuid on the server.
        assertEquals(Store.str(user, "uuid"), RrpApplication.getInstance().getUuid());
        assertEquals(Store.str(user, "uuid"), server.store.sessionUuid(RrpApplication.getInstance().getSessionId()));
    }

    @Test
    public void profileFormSavesFieldsAndRewardsPoints() {
        // An empty third field means the account has no avatar URL.
        platformLogin("login_wechat", "wx601,小明,");
        app.until(() -> assertEquals("3000", text("tv_integral")));
        app.tap("rl_name");
        app.type("et_dialog_input", "我");
        app.tap("btn_dialog_input_confirm");
        // A one-character name is refused while the dialog stays open, so the next type goes into
        // the same input.
        assertEquals("不能少于2个字", ShadowToast.getTextOfLatestToast());
        app.type("et_dialog_input", "秀才小明");
        app.tap("btn_dialog_input_confirm");
        app.tap("iv_next");
        // The form will not advance until a sex is picked, even though the name is already saved.
        assertEquals("请填写性别", ShadowToast.getTextOfLatestToast());
        app.tap("rl_sex");
        app.tap("女");
        app.tap("rl_birthday");
        // The birthday is accepted as the picker shows it, which the later server check expects to
        // be 1996-01-01.
        app.tap("tv_ok");
        app.tap("rl_address");
        ((WheelView) app.find("id_province")).setCurrentItem(2);
        ((WheelView) app.find("id_city")).setCurrentItem(1);
        app.tap("tv_ok");
        assertEquals("广东深圳", text("tv_address"));
        // Filling in the address shows a 500-point reward next to it.
        assertEquals("√ 奖励500分", text("tv_address_reward"));
        app.tap("iv_next");
        app.until(() -> {
            assertTrue(app.top() instanceof ShenJiaOne);
            JsonObject me = server.store.user(RrpApplication.getInstance().getUuid());
            // The fields are joined with spaces into one string so a single assertion reports
            // every mismatch; picking 女 is stored as sex "1".
            assertEquals("秀才小明 1 1996-01-01 广东 深圳 2000", Store.str(me, "username") + " " + Store.str(me, "sex") + " " + Store.str(me, "birthday")
                    + " " + Store.str(me, "province") + " " + Store.str(me, "city") + " " + Store.str(me, "integral"));
        });
    }

    @Test
    public void personalTagsNeedThreeAndAreSaved() {
        // With its tags removed, user 1003 is routed to AddTagActivity after login.
        server.store.user("1003").remove("tags");
        toMain();
        login("13800000003");
        app.until(() -> {
            assertTrue(app.top() instanceof AddTagActivity);
            assertEquals("500", text("tv_tip"));
            // find inside the wait makes the test hold until the tag list has loaded.
            app.find("开朗");
        });
        app.tap("开朗");
        app.tap("摄影");
        app.tap("tv_next");
        // Two tags break the rule of at least 3 and at most 14, so the page does not advance.
        assertEquals("标签不能少于3个且不能超过14个", ShadowToast.getTextOfLatestToast());
        // A custom tag added through the dialog brings the count to the required three.
        app.tap("+添加");
        app.type("et_dialog_input", "爱猫人士");
        app.tap("btn_dialog_input_confirm");
        app.tap("tv_next");
        app.until(() -> {
            assertTrue(app.top() instanceof ShenJiaOne);
            JsonObject me = server.store.user("1003");
            // The stored tags are one space-separated string; comparing them as sets ignores their
            // order.
            assertEquals(new java.util.HashSet<String>(java.util.Arrays.asList("开朗", "摄影", "爱猫人士")),
                    new java.util.HashSet<String>(java.util.Arrays.asList(Store.str(me, "tags").split(" "))));
            // Saving tags leaves the user's integral at the 500 shown in the tip.
            assertEquals("500", Store.str(me, "integral"));
        });
    }

    @Test
    public void followRecommendedUsersThenHome() {
        platformLogin("login_qq", "qq701,小红,");
        // Backing out of the profile form of a new account leads to the recommended-users page.
        app.back();
        assertTrue(app.top() instanceof ChoiceUserActivity);
        assertEquals("推荐用户", text("tv_center"));
        // The screen text has each user's name and tag in quotes, so this waits until the list
        // shows 阿才 with the tag 画画.
        app.until(() -> assertTrue(app.screen().contains("\"阿才\" \"画画\"")));
        app.tap("tv_next");
        String me = RrpApplication.getInstance().getUuid();
        app.until(() -> {
            assertTrue(app.top() instanceof MainActivity);
            // follow returns an empty object when no record from me to that user exists, so any
            // unfollowed user fails the check with its id as the message.
            for (String to : new String[] {"1001", "1002", "1003"}) assertTrue(to, standin.Store.str(follow(me, to), "to").equals(to));
        });
    }

    @Test
    public void bindPhoneFromSettings() {
        platformLogin("login_qq", "qq702,小刚,");
        app.back();
        // Two backs leave the profile form and the recommended users to reach the main screen.
        app.back();
        toSettings();
        app.tap("ll_conditionsOfParticipation");
        app.until(() -> {
            assertTrue(app.top() instanceof BindPhoneActivity);
            // A new QQ account has no phone, so the current-number line is absent.
            assertFalse(app.screen().contains("当前绑定手机号"));
        });
        app.type("login_et_tel", "13900000009");
        app.tap("tv_getcode");
        untilCode();
        // The right code is read from the server store's codes map, keyed by phone number.
        app.type("bind_et_code", server.store.map("codes").get("13900000009").getAsString());
        app.tap("bind_login");
        app.until(() -> {
            assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
            assertTrue(app.top() instanceof MainActivity);
            assertEquals("13900000009", Store.str(server.store.user(RrpApplication.getInstance().getUuid()), "tel"));
        });
    }

    @Test
    public void weiboCertificationIsSubmitted() {
        platformLogin("login_weibo", "wb502,微博达人,");
        app.back();
        app.back();
        toCertification();
        app.tap("applying_certification_xinlang");
        app.until(() -> {
            assertEquals("认证申请已提交", ShadowToast.getTextOfLatestToast());
            assertTrue(app.top() instanceof SubmittedActivity);
            // An authflag of "1" marks that the certification request was recorded.
            assertEquals("1", Store.str(server.store.find("users", "wb_uid", "wb502"), "authflag"));
        });
    }

    @Test
    public void certificationFormIsSubmitted() {
        toMain();
        login("13800000001");
        toCertification();
        app.tap("tv_torequest");
        // For user 1001 the page shows its bound status and three progress counts, each as
        // done/needed.
        app.until(() -> assertEquals("已绑定 0/0 1/1 2/2", text("tv_bind") + " " + text("tv_shouyecishu") + " " + text("tv_dashangrenshu") + " " + text("tv_fensishu")));
        app.type("et_name", "李小秀");
        app.type("et_weixinhao", "xiaoxiu88");
        app.type("et_info", "知名歌手");
        app.tap("tv_submit");
        app.until(() -> {
            assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
            assertTrue(app.top() instanceof SubmittedActivity);
            JsonObject me = server.store.user("1001");
            assertEquals("1 知名歌手 xiaoxiu88", Store.str(me, "authflag") + " " + Store.str(me, "authname") + " " + Store.str(me, "wechatid"));
        });
    }

    @Test
    public void worthTestComputesAndSharesMyWorth() {
        toMain();
        login("13800000002");
        toSettings();
        app.tap("ll_cultivation_technique");
        app.tap("ll_shenjia_test");
        app.tap("btn_woman");
        app.tap("ll_part_head");
        // untilRow waits until that grid row exists before item selects it.
        untilRow("gv_skill_part_remen", 0);
        app.item("gv_skill_part_remen", 0);
        untilRow("gv_skill_part_link", 1);
        app.item("gv_skill_part_link", 1);
        app.tap("part_finish");
        app.tap("ll_part_foot");
        untilRow("gv_skill_part_remen", 0);
        app.item("gv_skill_part_remen", 0);
        untilRow("gv_skill_part_link", 0);
        app.item("gv_skill_part_link", 0);
        app.tap("part_finish");
        // Each body part's label shows the tag that was picked for it.
        assertEquals("作曲 跑步", text("tv_part_head") + " " + text("tv_part_foot"));
        app.tap("btn_next");
        app.until(() -> app.find("有车"));
        app.tap("有车");
        app.type("ed_weight", "100");
        app.tap("btn_next");
        app.until(() -> {
            assertTrue(app.top() instanceof ShenJiaFive);
            // The amount shown must equal the money the server stored for user 1002.
            assertEquals("6800", text("moneynum"));
            JsonObject me = server.store.user("1002");
            assertEquals("6800", Store.str(me, "money"));
            assertEquals("3", Store.str(me.getAsJsonObject("sell"), "level"));
            // The result image was uploaded and stored under the server's files path.
            assertTrue(Store.str(me.getAsJsonObject("sell"), "imgurl").startsWith(server.base() + "/files/"));
            app.find("spread_destroy_share"); // offered once the app has the upload's answer
        });
        app.tap("spread_destroy_share");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        app.tap("spread_destroy_avatar");
        app.tap("part_finish");
        // Finishing on the avatar screen returns to the main screen.
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void myWorthShowsResultAndRetests() {
        // A sell record is put on user 1001 so that MyShenJia has a result to show without taking
        // the test.
        JsonObject sell = new JsonObject();
        sell.addProperty("sex", "1");
        sell.addProperty("level", "2");
        sell.addProperty("money", "3200");
        sell.addProperty("desc", "你的身价超过了50%的秀才");
        sell.add("headlist", tags("唱歌"));
        sell.add("handlist", tags("吉他", "烹饪"));
        // tags() with no names gives an empty list, so no foot tags are shown.
        sell.add("footlist", tags());
        server.store.user("1001").add("sell", sell);
        toMain();
        login("13800000001");
        toSettings();
        app.tap("ll_cultivation_technique");
        app.tap("ll_my_shenjia");
        app.until(() -> {
            assertTrue(app.top() instanceof MyShenJia);
            assertEquals("3200元 你的身价超过了50%的秀才", text("tv_price") + " " + text("tv_desc"));
            assertTrue(app.screen().contains("\"唱歌\""));
        });
        app.tap("bt_start");
        assertTrue(app.top() instanceof ShenJiaOne);
    }

    // ---- rules and error paths

    @Test
    public void cancelledPlatformSignInStaysOnLogin() {
        toMain();
        app.tap("tab_mine");
        app.tap("login_wechat");
        app.until(() -> {
            // With this sign-in cancelled, the user stays on the login page.
            assertEquals("已取消登录", ShadowToast.getTextOfLatestToast());
            assertTrue(app.top() instanceof LoginActivity);
        });
    }

    @Test
    public void bindPhoneRefusesBadInput() {
        platformLogin("login_qq", "qq703,小刚,");
        app.back();
        app.back();
        toSettings();
        app.tap("ll_conditionsOfParticipation");
        app.type("login_et_tel", "12345");
        app.tap("tv_getcode");
        assertEquals("您输入的手机号码无效", ShadowToast.getTextOfLatestToast());
        app.type("login_et_tel", "13800000002");
        app.tap("tv_getcode");
        untilCode();
        String code = server.store.map("codes").get("13800000002").getAsString();
        // Whatever code the server sent, this picks one that differs from it.
        app.type("bind_et_code", code.equals("0000") ? "1111" : "0000");
        app.tap("bind_login");
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        app.type("bind_et_code", code);
        app.tap("bind_login");
        app.until(() -> {
            // 13800000002 already belongs to user 1002, so the bind is refused and the QQ account
            // keeps an empty tel.
            assertEquals("该手机号已经绑定", ShadowToast.getTextOfLatestToast());
            assertTrue(app.top() instanceof BindPhoneActivity);
            assertEquals("", Store.str(server.store.find("users", "qq_uid", "qq703"), "tel"));
        });
    }

    @Test
    public void certificationNeedsWeiboAccountAndConditions() {
        toMain();
        login("13800000002");
        toCertification();
        app.tap("applying_certification_xinlang");
        app.until(() -> {
            // A phone-login user cannot use the Weibo route and stays on the certificate page.
            assertEquals("请先用新浪微博账号登录", ShadowToast.getTextOfLatestToast());
            assertTrue(app.top() instanceof ApplyingCertificateActivity);
        });
        app.tap("tv_torequest");
        app.until(() -> {
            // 0/1 and 1/2 show conditions not met, which is why submit is not clickable.
            assertEquals("0/1 1/2", text("tv_dashangrenshu") + " " + text("tv_fensishu"));
            assertFalse(app.find("tv_submit").isClickable());
        });
        app.type("et_name", "王阿才");
        app.tap("tv_submit"); // made unclickable until the conditions are met: a finger's tap does nothing
        // The toast is still the earlier one and the page does not change, which shows the tap did
        // nothing.
        assertEquals("请先用新浪微博账号登录", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof IdentificationActivity);
        // No authflag was written for user 1002.
        assertEquals("", Store.str(server.store.user("1002"), "authflag"));
    }

    @Test
    public void worthTestNeedsTagsAndExtras() {
        toMain();
        login("13800000003");
        toSettings();
        app.tap("ll_cultivation_technique");
        app.tap("ll_shenjia_test");
        app.tap("btn_man");
        app.tap("btn_next");
        // Advancing with no tag picked is refused.
        assertEquals("请至少选择一项标签", ShadowToast.getTextOfLatestToast());
        app.tap("ll_part_hand");
        untilRow("gv_skill_part_mine", 0);
        // Row 0 of the mine grid opens the input dialog for a custom tag.
        app.item("gv_skill_part_mine", 0);
        app.type("et_dialog_input", "口琴");
        app.tap("btn_dialog_input_confirm");
        app.tap("part_finish");
        app.tap("btn_next");
        app.until(() -> assertTrue(app.top() instanceof ShenJiaFour));
        app.tap("btn_next");
        // The extras page needs one option picked, and no worth is stored while it is missing.
        assertEquals("请选择附加项", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof ShenJiaFour);
        assertEquals("", Store.str(server.store.user("1003"), "money"));
    }

    // ---- helpers

    private void platformLogin(String button, String account) {
        // The platform sign-in reports the account in this property: uid, nickname, avatar URL.
        System.setProperty("standin.platform.user", account);
        toMain();
        app.tap("tab_mine");
        app.tap(button);
        // Only a new account lands on PersonInfo, so callers must pass an unused uid.
        app.until(() -> assertTrue(app.top() instanceof PersonInfo)); // a new account fills in its profile
    }

    /** Waits for the code that the server sends (the app keeps it to check what is typed). */
    private void untilCode() {
        // The app keeps the code it received so it can check what is typed; an empty code means
        // the reply has not come yet.
        app.until(() -> assertFalse(TextUtils.isEmpty(RrpApplication.getInstance().getCheckCode())));
    }

    /** The "设置" page of the 我 tab. */
    private void toSettings() {
        app.tap("tab_mine");
        app.until(() -> app.find("mine_pager"));
        // The settings page sits at index 2 of the mine pager, which may load after the tab is
        // tapped.
        app.item("mine_pager", 2);
    }

    /** 我 -> 编辑资料 -> 认证 -> ApplyingCertificateActivity. */
    private void toCertification() {
        app.tap("tab_mine");
        app.until(() -> assertFalse(text("nick_name").isEmpty())); // my profile has come
        app.tap("edit_layout");
        app.tap("rl_identification");
        assertTrue(app.top() instanceof ApplyingCertificateActivity);
    }

    private String text(String id) {
        // The view found for the id must be a TextView, or the cast fails.
        return ((TextView) app.find(id)).getText().toString();
    }

    private JsonObject follow(String from, String to) {
        // Scans every follow record in order and returns the first one that matches both ends.
        for (com.google.gson.JsonElement e : server.store.list("follows")) {
            JsonObject f = e.getAsJsonObject();
            if (Store.str(f, "from").equals(from) && Store.str(f, "to").equals(to)) return f;
        }
        return new JsonObject();
    }

    /**
     * Builds the list of {tagname} objects that the sell record's head, hand and foot lists use.
     */
    private static com.google.gson.JsonArray tags(String... names) {
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (String name : names) {
            JsonObject t = new JsonObject();
            t.addProperty("tagname", name);
            list.add(t);
        }
        return list;
    }
}
