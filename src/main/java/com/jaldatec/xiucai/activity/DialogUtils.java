/*
 * Builds and shows alert dialogs with a title, a message and one button that only dismisses; the
 * five-argument form adds a detail line when detail is not empty.
 */
package com.jaldatec.xiucai.activity;

import android.app.AlertDialog;
import android.content.Context;

import com.jaldatec.xiucai.utils.CommonUtils;

/**
 * 只有一个确定按钮的提示框
 */
public class DialogUtils {

	public static void showAlert(Context context, String title, String message, String button) {
		// A null listener on the positive button means a tap simply closes the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(button, null).show();
	}

	/**
	 * detail（如客服账号）另起一行显示在message之后
	 */
	public static void showAlert(Context context, String title, String message, String detail, String button) {
		showAlert(context, title, CommonUtils.isEmpty(detail) ? message : message + "\n" + detail, button);
	}
}
