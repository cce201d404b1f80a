/*
 * Starts FeedTipActivity with the same extras as TaskDetailFeedTipClickListener: the activity's
 * taskid as "feedid" and type "3". The clicked view is not used.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class TaskDetailFeedTipClickListener2 implements View.OnClickListener {
    final TaskDetailAcitivity activity;

    TaskDetailFeedTipClickListener2(TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, FeedTipActivity.class);
        intent.putExtra("feedid", this.activity.taskid);
        intent.putExtra("type", "3");
        this.activity.startActivity(intent);
    }
}
