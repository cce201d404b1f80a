/*
 * Click handler that opens the tip list for the activity's current feed, passing the feed's
 * feedid.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class FeedDetailTipListClickListener implements View.OnClickListener {
	final FeedDetailAcitivity activity;

	FeedDetailTipListClickListener(FeedDetailAcitivity activity) {
		this.activity = activity;
	}

	/**
	 * Opens FeedTipActivity for this feed with type "1".
	 */
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, FeedTipActivity.class);
		intent.putExtra("feedid", this.activity.feedid);
		// type is sent as the String "1", so the receiving screen has to read it with
		// getStringExtra.
		intent.putExtra("type", "1");
		this.activity.startActivity(intent);
	}
}
