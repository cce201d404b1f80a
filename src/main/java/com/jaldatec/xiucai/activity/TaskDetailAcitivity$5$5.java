package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class TaskDetailAcitivity$5$5 implements OnClickListener {
    final String val$circleid;
    final TaskDetailAcitivity$5 this$1;

    TaskDetailAcitivity$5$5(TaskDetailAcitivity$5 outer, String circleid) {
        this.this$1 = outer;
        this.val$circleid = circleid;
    }

    /**
     * Opens CircleDetailActivity with the captured id under "circleid". The id is not checked for
     * null or empty here.
     */
    public void onClick(View v) {
        Intent intent = new Intent(this.this$1.this$0, CircleDetailActivity.class);
        intent.putExtra("circleid", this.val$circleid);
        this.this$1.this$0.startActivity(intent);
    }
}
