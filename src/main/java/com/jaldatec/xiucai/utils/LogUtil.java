/*
 * Each method logs at its own level (info, debug, verbose); String.valueOf lets a null message log
 * as the text null.
 */
package com.jaldatec.xiucai.utils;

import android.util.Log;

/**
 * Debug logging under the tag "xiucai".
 */
public class LogUtil {
    private static final String TAG = "xiucai";

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void debug(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void print(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }
}
