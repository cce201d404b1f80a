/*
 * Click handler with the same behaviour as FeedCircleClickListener: after the login check it opens
 * CircleDetailActivity with the feed's circleid.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.CircleDetailActivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.LoginChecker;

class FeedCircleClickListener2 implements View.OnClickListener {
    final FeedAdapter adapter;
    final Feed feed;

    FeedCircleClickListener2(FeedAdapter adapter, Feed feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        // The login check needs adapter.context to be an Activity, or the cast throws
        // ClassCastException.
        if (LoginChecker.checkLogin((Activity) adapter.context)) {
            Intent intent = new Intent(adapter.context, CircleDetailActivity.class);
            intent.putExtra("circleid", feed.circleid);
            adapter.context.startActivity(intent);
        }
    }
}
