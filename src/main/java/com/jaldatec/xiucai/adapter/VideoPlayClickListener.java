/*
 * Click handler that opens FeedVideoPlayerActivity with the video's remote path, with no login
 * check.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedVideoPlayerActivity;

class VideoPlayClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final String remotePath;

    VideoPlayClickListener(FeedAdapter adapter, String remotePath) {
        this.adapter = adapter;
        this.remotePath = remotePath;
    }

    @Override
    public void onClick(View view) {
        // The context is cast to Activity to build the Intent. A non-Activity context throws
        // ClassCastException.
        Intent intent = new Intent((Activity) adapter.context, FeedVideoPlayerActivity.class);
        intent.putExtra("remotepath", remotePath);
        adapter.context.startActivity(intent);
    }
}
