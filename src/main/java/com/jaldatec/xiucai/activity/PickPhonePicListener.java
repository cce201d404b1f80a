/*
 * Click handler that calls the activity's getPhonePic, then closes the dialog it was built with.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

/**
 * 评论中选择照片时，调用getPhonePic并关闭对话框
 */
class PickPhonePicListener implements View.OnClickListener {
	final TeeDetailAcitivity activity;
	final Dialog dialog;

	PickPhonePicListener(TeeDetailAcitivity activityValue, Dialog dialog) {
		activity = activityValue;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// As in PickLocalPicListener, the action starts before the dialog is dismissed.
		activity.getPhonePic();
		dialog.dismiss();
	}
}
