/*
 * Opens the feed detail screen for one feed when its comment area is tapped, but only once the
 * login check passes. The feed id is fixed when the listener is built.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class FeedDetailClickListener3 implements View.OnClickListener {
	final TopicFeedAdapter adapter;
	final String feedId;

	FeedDetailClickListener3(TopicFeedAdapter adapter, String feedId) {
		this.adapter = adapter;
		this.feedId = feedId;
	}

	@Override
	public void onClick(View v) {
		// When checkLogin returns false, nothing is started.
		if (LoginChecker.checkLogin(adapter.context)) {
			Intent intent = new Intent(adapter.context, FeedDetailAcitivity.class);
			intent.putExtra("feedid", feedId);
			adapter.context.startActivity(intent);
		}
	}
}
