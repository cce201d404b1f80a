/*
 * Each check is true when the device runs that platform version or any later one.
 */
package com.jaldatec.xiucai.utils.video;

import android.os.Build;

/**
 * Platform level checks for the video picker.
 */
public class VideoUtils {
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}
