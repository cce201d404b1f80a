/*
 * Starts FeedVideoPlayerActivity with the feed's video URL under "remotepath", using the
 * FeedListAdapter's context; the cast to Activity throws ClassCastException unless that context is
 * an Activity.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedVideoPlayerActivity;

class VideoClickListener2 implements View.OnClickListener {
    final String videoUrl;

    final FeedListAdapter adapter;

    VideoClickListener2(FeedListAdapter feedListAdapter, String str) {

        adapter = feedListAdapter;
        videoUrl = str;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent((Activity) adapter.context, FeedVideoPlayerActivity.class);
        i.putExtra("remotepath", videoUrl);
        adapter.context.startActivity(i);
    }
}
