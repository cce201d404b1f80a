/*
 * Opens CircleDetailActivity for the feed's circle, passing feed.circleid as the "circleid" extra.
 * It does so only when LoginChecker reports a logged-in user.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.CircleDetailActivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.LoginChecker;

class CircleClickListener implements View.OnClickListener {
    final Feed feed;
    final FeedAdapter owner;

    CircleClickListener(final FeedAdapter owner, final Feed feed) {
        super();
        this.owner = owner;
        this.feed = feed;
    }

    @Override
    public void onClick(final View v) {
        // owner.context is cast to Activity, so the adapter must hold an Activity context or this
        // line throws ClassCastException.
        if (LoginChecker.isLoggedIn((Activity)owner.context)) {
            final Intent intent = new Intent(owner.context, CircleDetailActivity.class);
            intent.putExtra("circleid", feed.circleid);
            owner.context.startActivity(intent);
        }
    }
}
