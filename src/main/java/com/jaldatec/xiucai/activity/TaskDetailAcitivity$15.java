package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class TaskDetailAcitivity$15 implements View.OnClickListener {
    final TaskDetailAcitivity this$0;

    TaskDetailAcitivity$15(TaskDetailAcitivity activity) {
        this.this$0 = activity;
    }

    /**
     * Same action as the other tip listener: FeedTipActivity, taskid sent as feedid, type "3".
     */
    public void onClick(View v) {
        Intent intent = new Intent(this.this$0, FeedTipActivity.class);
        intent.putExtra("feedid", this.this$0.taskid);
        intent.putExtra("type", "3");
        this.this$0.startActivity(intent);
    }
}
