package com.jaldatec.xiucai.utils;

import android.app.Activity;

/**
 * Gate for opening another user's profile: it needs a login.
 */
public class AccessUtils {
    /** True when logged in; otherwise LoginActivity opens and this returns false. */
    public static boolean checkAccess(Activity activity) {
        return LoginChecker.checkLogin(activity);
    }
}
