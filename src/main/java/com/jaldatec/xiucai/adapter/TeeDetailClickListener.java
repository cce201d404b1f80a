/*
 * For a logged-in user, opens TeeDetailAcitivity with the feed's id under the "xtfeedid" extra.
 * Otherwise it does nothing.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.TeeDetailAcitivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.LoginChecker;

class TeeDetailClickListener implements View.OnClickListener {
    final Feed feed;
    final FeedAdapter owner;

    TeeDetailClickListener(final FeedAdapter owner, final Feed feed) {
        super();
        this.owner = owner;
        this.feed = feed;
    }

    @Override
    public void onClick(final View v) {
        // owner.context is cast to Activity, so a non-Activity context throws ClassCastException.
        if (LoginChecker.isLoggedIn((Activity)owner.context)) {
            final Intent intent = new Intent();
            intent.putExtra("xtfeedid", feed.feedid);
            intent.setClass(owner.context, TeeDetailAcitivity.class);
            owner.context.startActivity(intent);
        }
    }
}
