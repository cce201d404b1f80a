/*
 * For a logged-in user, opens FeedDetailAcitivity with the feed's id. Unlike
 * FeedDetailClickListener2, which sends it under "feedid", this listener sends it under
 * "xtfeedid".
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.LoginChecker;

class XtFeedDetailClickListener implements View.OnClickListener {
    final Feed feed;
    final FeedAdapter owner;

    XtFeedDetailClickListener(final FeedAdapter owner, final Feed feed) {
        super();
        this.owner = owner;
        this.feed = feed;
    }

    @Override
    public void onClick(final View v) {
        // This overload is called with owner.context directly, with no cast to Activity.
        if (LoginChecker.isLoggedIn(owner.context)) {
            final Intent intent = new Intent();
            intent.putExtra("xtfeedid", feed.feedid);
            intent.setClass(owner.context, FeedDetailAcitivity.class);
            owner.context.startActivity(intent);
        }
    }
}
