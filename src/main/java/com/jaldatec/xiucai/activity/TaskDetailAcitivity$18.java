package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

class TaskDetailAcitivity$18 implements View.OnClickListener {
    final TaskDetailAcitivity this$0;
    final Dialog val$dialog;

    TaskDetailAcitivity$18( TaskDetailAcitivity activity,  Dialog dialog) {
        this.this$0 = activity;
        this.val$dialog = dialog;
    }

    /**
     * Calls getPhonePic, then dismisses the dialog this button belongs to.
     */
    public void onClick(View v) {
        this.this$0.getPhonePic();
        this.val$dialog.dismiss();
    }
}
