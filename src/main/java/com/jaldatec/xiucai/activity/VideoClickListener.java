/*
 * Opens the feed video player for the URL fixed when the listener is created, passing it under the
 * key "remotepath".
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class VideoClickListener implements View.OnClickListener
{
    final FeedDetailCallback callback;
    final String videoUrl;

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(callback.activity, FeedVideoPlayerActivity.class);
        intent.putExtra("remotepath", videoUrl);
        callback.activity.startActivity(intent);
    }

    VideoClickListener(FeedDetailCallback callback, String videoUrl)
    {
        this.callback = callback;
        this.videoUrl = videoUrl;
    }
}
