/*
 * Starts FeedTipActivity for this task with the activity's taskid under "feedid" and the fixed
 * type "3". The clicked view is ignored.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class TaskDetailFeedTipClickListener implements View.OnClickListener {
    final TaskDetailAcitivity activity;

    TaskDetailFeedTipClickListener( TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, FeedTipActivity.class);
        intent.putExtra("feedid", this.activity.taskid);
        intent.putExtra("type", "3");
        this.activity.startActivity(intent);
    }
}
