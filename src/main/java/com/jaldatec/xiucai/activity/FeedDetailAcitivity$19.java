package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

class FeedDetailAcitivity$19 implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final Dialog dialog;

	FeedDetailAcitivity$19(FeedDetailAcitivity paramFeedDetailAcitivity,
			Dialog paramDialog) {
		this.activity = paramFeedDetailAcitivity;
		this.dialog = paramDialog;
	}

	public void onClick(View paramView) {
		// Calls getPhonePic, then closes the chooser dialog.
		this.activity.getPhonePic();
		this.dialog.dismiss();
	}
}
