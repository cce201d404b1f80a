package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

class FeedDetailAcitivity$18 implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final Dialog dialog;

	FeedDetailAcitivity$18(FeedDetailAcitivity paramFeedDetailAcitivity,
			Dialog paramDialog) {
		this.activity = paramFeedDetailAcitivity;
		this.dialog = paramDialog;
	}

	public void onClick(View paramView) {
		// Calls getLocalPic, then closes the chooser dialog.
		this.activity.getLocalPic();
		this.dialog.dismiss();
	}
}
