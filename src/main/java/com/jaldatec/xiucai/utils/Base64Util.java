/*
 * Reads a file's bytes with BitmapLoader2.readFileBytesSafe and returns them as
 * android.util.Base64 text; any exception yields null.
 */
package com.jaldatec.xiucai.utils;

import android.util.Base64;

public class Base64Util {
	
	static String cachedValue = null;

	public static String encodeBase64(String path) {
		String base64 = null;
		try {
			byte[] data = BitmapLoader2.readFileBytesSafe(path);
			base64 = android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
		} catch (Exception e) {
			
		}
		return base64;
	}
}
