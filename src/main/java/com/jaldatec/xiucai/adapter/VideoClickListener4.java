/*
 * Plays a video feed. Tapping the first image of a feed with a snapshot starts the video player
 * screen, passing the feed's video URL under remotepath. No login check is made.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedVideoPlayerActivity;
import com.jaldatec.xiucai.bean.TopicFeedInfo;

class VideoClickListener4 implements View.OnClickListener {
	final TopicFeedAdapter adapter;
	final TopicFeedInfo.Topic topic;

	VideoClickListener4(TopicFeedAdapter adapter, TopicFeedInfo.Topic topic) {
		this.adapter = adapter;
		this.topic = topic;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent((Activity) adapter.context, FeedVideoPlayerActivity.class);
		intent.putExtra("remotepath", topic.videourl);
		adapter.context.startActivity(intent);
	}
}
