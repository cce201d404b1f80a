/*
 * Holds one global on/off switch, which stays false until some code sets it.
 */
package com.jaldatec.xiucai.utils;

public class AppFlags {
	public static boolean enabled = false;
}
