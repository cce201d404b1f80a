package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertFalse;

import android.text.TextUtils;

import com.jaldatec.xiucai.activity.LoginActivity;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.start.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

import standin.Server;

/** Runs each job test against a fresh server stand-in in this JVM, driving the app as the start does. */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected Server server;
    protected AppDriver app;

    @Before
    public void startServer() throws IOException {
        server = Server.start(0);
        System.setProperty("standin.server", server.base());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("standin.location");
        System.clearProperty("standin.platform.user");
        System.clearProperty("standin.media");
    }

    /** First start: splash, then the six guide pages, then the main tabs. */
    protected AppDriver toMain() {
        app = new AppDriver().launch();
        app.until(() -> app.find("viewpager"));
        app.item("viewpager", 5);
        app.tap("iv_start_weibo");
        return app;
    }

    /** Logs in from the "我" tab with the code that the server stand-in sends to the phone. */
    protected void login(String tel) {
        app.tap("tab_mine");
        app.type("login_et_tel", tel);
        app.tap("tv_getcode");
        app.until(() -> assertFalse(TextUtils.isEmpty(RrpApplication.getInstance().getCheckCode())));
        app.type("login_et_code", server.store.map("codes").get(tel).getAsString());
        app.tap("btn_login");
        app.until(() -> assertFalse(app.top() instanceof LoginActivity));
    }
}
