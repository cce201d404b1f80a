package com.jaldatec.xiucai;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.jaldatec.xiucai.activity.SplashActivity;
import com.jaldatec.xiucai.application.RrpApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** The manifest's launcher activity, SplashActivity, starts with RrpApplication. */
    @Test
    public void launcherStartsSplashWithApplication() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof RrpApplication);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        assertFalse(found.isEmpty());
        assertTrue(found.get(0).activityInfo.name.endsWith(".SplashActivity"));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        assertNotNull(splash.findViewById(R.id.splash_bg));
        assertFalse(splash.isFinishing());
    }
}
