/*
 * For a logged-in user, opens FeedDetailAcitivity with the feed's id under the "feedid" extra.
 * Otherwise it does nothing.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.LoginChecker;

class FeedDetailClickListener2 implements View.OnClickListener {
    final FeedAdapter owner;
    final Feed feed;

    FeedDetailClickListener2(FeedAdapter owner, Feed feed){
        this.owner = owner;
        this.feed = feed;
    }

    @Override
    public void onClick(View v) {
        // owner.context is cast to Activity here, so a non-Activity context throws
        // ClassCastException.
        if (LoginChecker.isLoggedIn((Activity) owner.context)) {
            Intent intent = new Intent();
            intent.putExtra("feedid", feed.feedid);
            intent.setClass(owner.context, FeedDetailAcitivity.class);
            owner.context.startActivity(intent);
        }
    }
}
