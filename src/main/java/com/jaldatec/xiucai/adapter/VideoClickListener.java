/*
 * Opens FeedVideoPlayerActivity for a feed's video, passing feed.videourl as "remotepath".
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedVideoPlayerActivity;
import com.jaldatec.xiucai.bean.FindCircleInfo;

class VideoClickListener implements View.OnClickListener {

	final FindCircleInfo.CircleFeed feed;
	final FindCircleAdapter adapter;

	VideoClickListener(FindCircleAdapter adapter, FindCircleInfo.CircleFeed feed) {
		this.adapter = adapter;
		this.feed = feed;
	}

	public void onClick(View v) {

		// The cast requires adapter.context to be an Activity; any other Context type throws
		// ClassCastException.
		Intent intent = new Intent((Activity) adapter.context,
				FeedVideoPlayerActivity.class);
		intent.putExtra("remotepath", feed.videourl);
		adapter.context.startActivity(intent);
	}

}
