// Stand-in for Easemob chat 2.x: formats a byte count for display.
package com.easemob.util;

import java.text.DecimalFormat;

public class TextFormater {
	public static String getDataSize(long size) {
		DecimalFormat f = new DecimalFormat("###.00");
		if (size < 1024) {
			return size + "bytes";
		} else if (size < 1024 * 1024) {
			return f.format(size / 1024f) + "KB";
		} else if (size < 1024 * 1024 * 1024) {
			return f.format(size / 1024f / 1024f) + "MB";
		}
		return f.format(size / 1024f / 1024f / 1024f) + "GB";
	}
}
