/*
 * Checks the app shell: application start-up, the splash screen's session and config fetch, the
 * first-run guide, and the main tab screen with its update prompt, deep link and back handling.
 * The splash test launches a fresh driver to watch the splash itself. The other tests use toMain()
 * to pass through to the main screen. Private fields are read through reflection where the app
 * exposes no getter.
 */
package com.jaldatec.xiucai.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;
import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.MainActivity;
import com.jaldatec.xiucai.activity.SplashActivity;
import com.jaldatec.xiucai.activity.WelcomeActivity;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.start.AppDriver;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The app initialises, splash, first-run guide, main tab shell. */
public class ShellJobsTest extends JobTest {

    @Test
    public void appInitialisesLoaderLocationAndChat() throws Exception {
        RrpApplication application = RrpApplication.getInstance();
        assertNotNull(application);
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(application.locationClient);
        // The chat library keeps its click listener in a private field, so reflection reads it to
        // confirm the app installed its own NotificationClickListener.
        java.lang.reflect.Field listener = EMChatOptions.class.getDeclaredField("notificationClickListener");
        listener.setAccessible(true);
        assertTrue(listener.get(EMChatManager.getInstance().getChatOptions()) .getClass().getSimpleName().equals("NotificationClickListener"));
    }

    @Test
    public void splashStoresSessionAndConfigThenOpensGuide() throws Exception {
        // The launch is fresh so the splash runs from its start instead of the shared toMain()
        // path.
        app = new AppDriver().launch();
        assertTrue(app.top() instanceof SplashActivity && app.top().getApplication() instanceof RrpApplication);
        SplashActivity splash = (SplashActivity) app.top();
        app.until(() -> {
            RrpApplication application = RrpApplication.getInstance();
            // Before any login the session carries uuid "0", while the session id must already
            // exist in the server's sessions.
            assertEquals("0", application.getUuid());
            assertTrue(server.store.map("sessions").has(application.getSessionId()));
            assertEquals("90001", application.getTipServiceNo());
            assertNotNull(application.getDeviceIdString());
            assertTrue(app.top() instanceof WelcomeActivity);
        });
        java.lang.reflect.Field countdown = SplashActivity.class.getDeclaredField("timeHandler");
        countdown.setAccessible(true);
        assertFalse(((android.os.Handler) countdown.get(splash)).hasMessages(1)); // the finished splash counts no more
    }

    @Test
    public void guideEndsInMainAndIsSkippedNextTime() {
        toMain();
        assertTrue(app.top() instanceof MainActivity);
        // The guide sets firstSplash, so the relaunch goes straight to the main screen.
        assertTrue(CommonUtils.getConfigBoolean(app.top(), "firstSplash"));
        app.launch();
        app.until(() -> assertTrue(app.top() instanceof MainActivity));
    }

    @Test
    public void mainShellTabsUpdatePromptDeepLinkAndBack() {
        // A current version of "2" in the server config makes the main screen show an update
        // dialog, which must be dismissed before the tabs can be tapped.
        server.store.map("config").addProperty("androidcurversion", "2");
        toMain();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        update.dismiss();
        app.tap("tab_star");
        assertNotNull(app.find("tab_discover"));
        login("13800000002");
        app.launch("xiucai://notedetail?feedid=501");
        app.until(() -> {
            assertTrue(app.top() instanceof FeedDetailAcitivity);
            assertEquals("501", app.top().getIntent().getStringExtra("feedid"));
        });
        // The first back leaves the deep-linked feed. The second back, on the main screen, only
        // shows the press-again prompt instead of exiting.
        app.back();
        assertTrue(app.top() instanceof MainActivity);
        app.back();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
    }
}
