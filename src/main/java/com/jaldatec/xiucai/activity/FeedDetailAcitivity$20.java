package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class FeedDetailAcitivity$20 implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final Dialog dialog;

	FeedDetailAcitivity$20(FeedDetailAcitivity paramFeedDetailAcitivity,
			Dialog paramDialog) {
		this.activity = paramFeedDetailAcitivity;
		this.dialog = paramDialog;
	}

	public void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity, ImageGridActivity.class);
		// Request code 3 identifies the grid picker's result in onActivityResult.
		this.activity.startActivityForResult(localIntent, 3);
		this.dialog.dismiss();
	}
}
