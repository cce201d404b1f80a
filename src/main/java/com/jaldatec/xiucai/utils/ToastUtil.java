/*
 * Shows short or long toasts when the global shouldToast flag allows it.
 */
package com.jaldatec.xiucai.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 显示Toast的工具类，shouldToast 为 false 时不显示任何 Toast。
 */
public class ToastUtil {
	/**
	 * 设置显示Toast的标志 true为显示 false为不显示
	 */
	public static boolean shouldToast = true;
	/**
	 * 短时间内显示Toast
	 */
	public static void showShortToast(Context context, CharSequence charSequence) {
		// shouldToast is public and static, so setting it false anywhere silences every later
		// toast from both methods.
		if (shouldToast) {
			Toast.makeText(context, charSequence, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 长时间显示Toast
	 */
	public static void showLongToast(Context context, CharSequence charSequence) {
		if (shouldToast) {
			Toast.makeText(context,charSequence, Toast.LENGTH_LONG).show();
		}
	}
}
