/*
 * Opens FeedTipActivity for the activity's current feedid with type "1". feedid is read at click
 * time, and no result is requested.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class FeedTipClickListener implements View.OnClickListener {
    final FeedDetailAcitivity activity;

    FeedTipClickListener(FeedDetailAcitivity acitivity) {
        activity = acitivity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FeedTipActivity.class);
        intent.putExtra("feedid", activity.feedid);
        intent.putExtra("type", "1");
        activity.startActivity(intent);
    }
}
