package com.jaldatec.xiucai.activity;

import android.view.View;

class FeedDetailAcitivity$22 implements View.OnClickListener {
	final FeedDetailAcitivity activity;

	FeedDetailAcitivity$22(FeedDetailAcitivity paramFeedDetailAcitivity) {
		this.activity = paramFeedDetailAcitivity;
	}

	public void onClick(View paramView) {
		// Forwards the tag click to the activity.
		this.activity.onTagClick();
	}
}
