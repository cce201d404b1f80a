/*
 * Chooser option that opens the image grid picker for a result. It then closes the chooser dialog
 * it was given at construction.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class FeedDetailPickVideoListener implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final Dialog dialog;

	FeedDetailPickVideoListener(FeedDetailAcitivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		Intent intent = new Intent(this.activity, ImageGridActivity.class);
		// Request code 3 identifies the grid picker's result in onActivityResult.
		this.activity.startActivityForResult(intent, 3);
		// The chooser closes right after the launch, without waiting for the picker to return.
		this.dialog.dismiss();
	}
}
