package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.jaldatec.xiucai.activity.LoginActivity;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.start.AppDriver;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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
        // each test is a new start of the app, but the sandbox keeps the app's statics: the picture picker's begin empty
        BitmapLoader2.counter = 0;
        BitmapLoader2.cacheEnabled = true;
        BitmapLoader2.selectedImageItems.clear();
        BitmapLoader2.bitmapList.clear();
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

    /** Waits until list key shows its row at position: the rows the server sends have come (past a list's own header, there at once) and are laid out, so that it can be picked. */
    protected void untilRow(String key, int position) {
        app.until(() -> {
            View v = app.find(key);
            if (v instanceof PullToRefreshBase) v = ((PullToRefreshBase<?>) v).getRefreshableView();
            AdapterView<?> list = (AdapterView<?>) v;
            int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
            int footers = list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0;
            assertTrue(Math.max(position, headers) < list.getCount() - footers);
            assertFalse(list.isLayoutRequested());
        });
    }

    /** Waits until a screen of that class is on top and its wait dialog has gone (the server's answer has come). */
    protected void untilLoaded(Class<?> screen) {
        app.until(() -> {
            assertTrue(screen.isInstance(app.top()));
            assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        });
    }

    /** Logs in from the "我" tab with the code that the server stand-in sends to the phone; returns once the chat login has loaded the level. */
    protected void login(String tel) {
        app.tap("tab_mine");
        app.type("login_et_tel", tel);
        app.tap("tv_getcode");
        app.until(() -> assertFalse(TextUtils.isEmpty(RrpApplication.getInstance().getCheckCode())));
        app.type("login_et_code", server.store.map("codes").get(tel).getAsString());
        app.tap("btn_login");
        app.until(() -> assertFalse(app.top() instanceof LoginActivity));
        app.until(() -> assertEquals(server.store.user(RrpApplication.getInstance().getUuid()).get("level").getAsString(),
                CommonUtils.getConfigString(app.top(), "level")));
    }
}
