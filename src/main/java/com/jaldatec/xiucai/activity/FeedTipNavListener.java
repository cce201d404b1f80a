/*
 * Opens FeedTipActivity for the current post, passing feedid and a fixed type "2" as extras.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class FeedTipNavListener implements View.OnClickListener {
    final TeeDetailAcitivity activity;

    FeedTipNavListener(TeeDetailAcitivity activityValue) {
        activity = activityValue;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, FeedTipActivity.class);
        // feedid is read at click time, so it reflects the activity's current value.
        intent.putExtra("feedid", activity.feedid);
        intent.putExtra("type", "2");
        activity.startActivity(intent);
    }
}
