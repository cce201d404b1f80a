// Stand-in for xUtils 2.x LogUtils: logs to android.util.Log under the tag "xUtils"; allowI switches info logs.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

	public static boolean allowI = true;

	public static void i(String content) {
		if (allowI) {
			Log.i("xUtils", content);
		}
	}

	public static void d(String content) {
		Log.d("xUtils", content);
	}
}
