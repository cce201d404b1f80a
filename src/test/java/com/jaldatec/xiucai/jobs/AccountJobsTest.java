/*
 * Drives the app through account flows against the test server's store: SMS-code login, session
 * expiry, the chat login that follows a login, and location reporting. Each test starts with
 * toMain and waits with app.until for asynchronous results. It checks both the app's state and
 * what the server stored.
 */
package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.jaldatec.xiucai.activity.LoginActivity;
import com.jaldatec.xiucai.activity.MainActivity;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.start.AppDriver;
import com.jaldatec.xiucai.utils.CommonUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Phone login (login gate, expiry), chat login and level, and reporting my location. */
public class AccountJobsTest extends JobTest {

    @Test
    public void phoneLoginKeepsSessionAndWrongCodeIsRefused() {
        toMain();
        app.tap("tab_mine");
        assertTrue(app.top() instanceof LoginActivity);
        app.type("login_et_tel", "13800000001");
        app.tap("tv_getcode");
        // Waits until the app holds a check code, which means the server has issued one for this
        // number.
        app.until(() -> assertFalse(TextUtils.isEmpty(RrpApplication.getInstance().getCheckCode())));
        String code = server.store.map("codes").get("13800000001").getAsString();
        // Picks a code that differs from the issued one: "1111" if the issued code is "0000",
        // otherwise "0000".
        app.type("login_et_code", code.equals("0000") ? "1111" : "0000");
        app.tap("btn_login");
        // The wrong code must be refused with this toast before the right one is typed.
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        app.type("login_et_code", code);
        app.tap("btn_login");
        app.until(() -> {
            assertTrue(app.top() instanceof MainActivity);
            RrpApplication application = RrpApplication.getInstance();
            assertEquals("1001", application.getUuid());
            // The session id the app holds must map back to the same uuid on the server.
            assertEquals("1001", server.store.sessionUuid(application.getSessionId()));
            assertEquals("小秀", application.getUsername());
        });
    }

    @Test
    public void expiredSessionReturnsToLogin() {
        toMain();
        login("13800000001");
        // Deleting the session on the server makes the wallet screen's next request fail, which
        // should send the user back to login with the expiry toast.
        server.store.map("sessions").remove(RrpApplication.getInstance().getSessionId());
        app.tap("tab_mine");
        app.tap("ll_mywallet");
        app.until(() -> {
            assertTrue(app.top() instanceof LoginActivity);
            assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void chatLoginAfterLoginLoadsLevel() {
        toMain();
        login("13800000001");
        app.until(() -> {
            // The chat user name is the uuid with a prefix, and the level settings load after that
            // login.
            assertEquals("xiucai1001", RrpApplication.getInstance().getHxUsername());
            assertEquals("3", CommonUtils.getConfigString(app.top(), "level"));
            assertEquals("置顶到首页需要等级3以上", CommonUtils.getConfigString(app.top(), "pushfeedtotopdesc"));
        });
    }

    @Test
    public void locationIsReportedForTheLoggedInUser() {
        // Location fix: latitude 31.2, longitude 121.5, then province and city names; it is set
        // before toMain so it is in place when the app starts.
        System.setProperty("standin.location", "31.2,121.5,上海市,上海市");
        toMain();
        login("13800000003");
        app.launch();
        // a fix comes every 5 s (the scan span); the first one after the login is sent up
        app.until(() -> {
            JsonObject user = server.store.user("1003");
            assertEquals("31.2", user.get("latitude").getAsString());
            // The stored city is expected without the trailing 市 of the fix's city name.
            assertEquals("上海", user.get("city").getAsString());
            assertNotEquals("", user.get("longitude").getAsString());
        });
    }
}
