package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedVideoPlayerActivity;
import com.jaldatec.xiucai.bean.Feed;

class VideoPlayClickListener2 implements View.OnClickListener {
	
	final FeedListAdapter2 adapter;
	final Feed feed;
	
	VideoPlayClickListener2(FeedListAdapter2 feedListAdapter,Feed videoFeed){
		
		adapter = feedListAdapter;
		feed = videoFeed;
	}
	
	public void onClick(View v) {
		
		Intent intent = new Intent(((Activity) adapter.context), FeedVideoPlayerActivity.class);
		intent.putExtra("remotepath", feed.videourl);
		adapter.context.startActivity(intent);
	}
}
