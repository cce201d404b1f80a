/*
 * Gives a path's parent folder name, and adds or subtracts doubles through BigDecimal.
 */
package com.jaldatec.xiucai.utils;

import java.math.BigDecimal;

public class DecimalMath {
	public static String getParentDirName(String createPath) {
		// E.g. "/a/b/c.jpg" gives dir "/a/b" and then returns "b".
		String dir = createPath.substring(0, createPath.lastIndexOf('/'));
		return dir .substring(dir.lastIndexOf('/') + 1, dir.length());
	}

	public static double add3(double v1, double v2) {
		// Double.toString gives the shortest decimal form, so add3(0.1, 0.2) returns 0.3 rather
		// than 0.30000000000000004.
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.add(b2).doubleValue();
	}

	public static double subtract3(double v1, double v2) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.subtract(b2).doubleValue();

	}
}
