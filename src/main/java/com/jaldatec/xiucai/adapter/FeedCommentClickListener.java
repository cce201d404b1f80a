/*
 * Comment button of a feed row: after a login check it opens the feed detail screen with the feed
 * id and a "comment" click marker.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class FeedCommentClickListener implements View.OnClickListener {
    final FindCircleAdapter adapter;
    final String feedId;

    FeedCommentClickListener(FindCircleAdapter findCircleAdapter,
            String feedId) {
        adapter = findCircleAdapter;
        this.feedId = feedId;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens when LoginChecker.checkLogin returns false.
        if (LoginChecker.checkLogin(adapter.context)) {
            Intent intent = new Intent(adapter.context,
                    FeedDetailAcitivity.class);
            intent.putExtra("feedid", feedId);
            // The extra "click" is set to "comment", which distinguishes this entry from the plain
            // detail click.
            intent.putExtra("click", "comment");
            adapter.context.startActivity(intent);
        }
    }
}
