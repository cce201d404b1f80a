/*
 * Opens ImageGridActivity for a result with request code 3, then dismisses the picture-choice
 * dialog. The reply arrives in the activity's onActivityResult under that code.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

/**
 * 评论中选择照片时，跳转到ImageGridActivity
 */
class OpenImageGridListener implements View.OnClickListener {
	final TeeDetailAcitivity activity;
	final Dialog dialog;

	OpenImageGridListener(TeeDetailAcitivity activityValue, Dialog dialog) {
		activity = activityValue;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ImageGridActivity.class);
		activity.startActivityForResult(intent, 3);
		dialog.dismiss();
	}
}
