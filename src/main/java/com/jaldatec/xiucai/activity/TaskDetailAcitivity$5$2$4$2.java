package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class TaskDetailAcitivity$5$2$4$2 implements OnClickListener {
    final TaskDetailAcitivity$5$2$4 this$3;

    TaskDetailAcitivity$5$2$4$2(TaskDetailAcitivity$5$2$4 outer) {
        this.this$3 = outer;
    }

    /**
     * Negative button: it closes the confirmation and sends no request.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
