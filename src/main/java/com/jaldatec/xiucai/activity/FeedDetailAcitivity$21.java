package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

class FeedDetailAcitivity$21 implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final Dialog dialog;

	FeedDetailAcitivity$21(FeedDetailAcitivity paramFeedDetailAcitivity,
			Dialog paramDialog) {
		this.activity = paramFeedDetailAcitivity;
		this.dialog = paramDialog;
	}

	public void onClick(View paramView) {
		// Cancel option: closes the picker dialog without choosing anything.
		this.dialog.dismiss();
	}
}
