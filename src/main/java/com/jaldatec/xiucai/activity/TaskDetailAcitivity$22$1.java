package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

class TaskDetailAcitivity$22$1 implements View.OnClickListener {
    final TaskDetailAcitivity$22 this$1;

    TaskDetailAcitivity$22$1(TaskDetailAcitivity$22 this$1) {
        this.this$1 = this$1;
    }

    /**
     * The tag is the thumbnail's index in bitmapList, passed as ID. The result returns under
     * request code 9.
     */
    public void onClick(View v) {
        Intent intent = new Intent(this.this$1.this$0, PhotoActivity.class);
        intent.putExtra("ID", ((Integer) v.getTag()).intValue());
        intent.putExtra("feedid", this.this$1.this$0.taskid);
        this.this$1.this$0.startActivityForResult(intent, 9);
    }
}
