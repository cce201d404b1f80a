/*
 * Opens the feed detail screen for a row's feed, but only after a login check succeeds.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.utils.LoginChecker;

class FeedDetailClickListener implements View.OnClickListener {
    final FindCircleAdapter adapter;
    final FindCircleInfo.CircleFeed feed;
    
    FeedDetailClickListener(FindCircleAdapter findCircleAdapter, FindCircleInfo.CircleFeed circleFeed) {
        adapter = findCircleAdapter;
        feed = circleFeed;
    }

    @Override
    public void onClick(View v) {
        // adapter.context is cast to Activity here, so the adapter must hold an Activity context,
        // or a ClassCastException is thrown.
        if (LoginChecker.checkLogin((Activity) adapter.context)) {
            Intent intent = new Intent();
            // Only the feed's id is passed on, never the whole feed object.
            intent.putExtra("feedid", feed.feedid);
            intent.setClass(adapter.context, FeedDetailAcitivity.class);
            adapter.context.startActivity(intent);
        }
    }
}
