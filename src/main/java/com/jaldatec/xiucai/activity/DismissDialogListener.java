/*
 * Click listener that closes the given dialog and does nothing else.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

/** 评论中选择照片时，直接关闭对话框*/
class DismissDialogListener implements View.OnClickListener {
	final TeeDetailAcitivity activity;
	/**
	 * The dialog is captured at construction, so each listener closes only the instance it was
	 * built with.
	 */
	final Dialog dialog;

	DismissDialogListener(TeeDetailAcitivity activityValue, Dialog dialog) {
		activity = activityValue;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
