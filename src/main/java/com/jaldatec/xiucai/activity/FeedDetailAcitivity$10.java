package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class FeedDetailAcitivity$10 implements View.OnClickListener {
	final FeedDetailAcitivity activity;

	FeedDetailAcitivity$10(FeedDetailAcitivity paramFeedDetailAcitivity) {
		this.activity = paramFeedDetailAcitivity;
	}

	/**
	 * Opens FeedTipActivity for this feed with type "1".
	 */
	public void onClick(View paramView) {
		Intent localIntent = new Intent(this.activity, FeedTipActivity.class);
		localIntent.putExtra("feedid", this.activity.feedid);
		localIntent.putExtra("type", "1");
		this.activity.startActivity(localIntent);
	}
}
