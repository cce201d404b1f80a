/*
 * Opens FeedTipActivity for the activity's current feedid with type "2". It is started without
 * asking for a result, so nothing comes back to this screen.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

/**
 * 跳转到FeedTipActivity
 */
class TeeFeedTipClickListener implements View.OnClickListener {
	final TeeDetailAcitivity activity;
	
	TeeFeedTipClickListener(TeeDetailAcitivity activityValue) {
		activity = activityValue;
	}

	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, FeedTipActivity.class);
		intent.putExtra("feedid", activity.feedid);
		intent.putExtra("type", "2");
		activity.startActivity(intent);
	}

}
