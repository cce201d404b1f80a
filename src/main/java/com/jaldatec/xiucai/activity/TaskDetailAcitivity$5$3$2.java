package com.jaldatec.xiucai.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TaskDetailAcitivity$5$3$2 implements OnClickListener {
    final TaskDetailAcitivity$5$3 this$2;

    TaskDetailAcitivity$5$3$2(TaskDetailAcitivity$5$3 outer) {
        this.this$2 = outer;
    }

    /**
     * Cancel row: it closes the bottom menu and sends no request.
     */
    public void onClick(View v) {
        this.this$2.this$1.this$0.dialog.dismiss();
    }
}
