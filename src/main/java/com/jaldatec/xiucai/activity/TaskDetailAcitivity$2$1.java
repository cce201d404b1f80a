package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;

class TaskDetailAcitivity$2$1 implements DialogInterface.OnClickListener {
    final TaskDetailAcitivity$2 this$1;

    TaskDetailAcitivity$2$1(TaskDetailAcitivity$2 this$1) {
        this.this$1 = this$1;
    }

    /**
     * Cancel button: closes the prompt only, and no request is sent.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
