/*
 * Option in the picture chooser that hands off to the screen's phone-picture method. The dialog it
 * closes is given at construction, not read from a screen field.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

class FeedDetailPickPhonePicListener implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final Dialog dialog;

	FeedDetailPickPhonePicListener(FeedDetailAcitivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		// Calls getPhonePic, then closes the chooser dialog.
		this.activity.getPhonePic();
		this.dialog.dismiss();
	}
}
