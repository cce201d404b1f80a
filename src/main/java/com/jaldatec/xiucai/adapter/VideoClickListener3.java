/*
 * Opens the feed video player for the video URL captured when the row was bound, passed as the
 * "remotepath" extra.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedVideoPlayerActivity;

class VideoClickListener3 implements View.OnClickListener {
    final FeedAdapter2 adapter;
    final String videoPath;

    VideoClickListener3(FeedAdapter2 adapter, String str) {
        this.adapter = adapter;
        this.videoPath = str;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the adapter's context to be an Activity.
        Intent vd = new Intent((Activity) this.adapter.context, FeedVideoPlayerActivity.class);
        vd.putExtra("remotepath", this.videoPath);
        this.adapter.context.startActivity(vd);
    }
}
