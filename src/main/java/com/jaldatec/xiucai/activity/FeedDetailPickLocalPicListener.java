/*
 * Option in the picture chooser that hands off to the screen's local-picture method. The dialog it
 * closes is given at construction, not read from a screen field.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

class FeedDetailPickLocalPicListener implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final Dialog dialog;

	FeedDetailPickLocalPicListener(FeedDetailAcitivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		// Calls getLocalPic, then closes the chooser dialog.
		this.activity.getLocalPic();
		this.dialog.dismiss();
	}
}
