package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class TaskDetailAcitivity$13 implements View.OnClickListener {
    final TaskDetailAcitivity this$0;

    TaskDetailAcitivity$13( TaskDetailAcitivity activity) {
        this.this$0 = activity;
    }

    /**
     * Opens FeedTipActivity for this task with type "3". The taskid is sent under the key feedid.
     */
    public void onClick(View v) {
        Intent intent = new Intent(this.this$0, FeedTipActivity.class);
        intent.putExtra("feedid", this.this$0.taskid);
        intent.putExtra("type", "3");
        this.this$0.startActivity(intent);
    }
}
