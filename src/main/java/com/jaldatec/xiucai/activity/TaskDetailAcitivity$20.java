package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

class TaskDetailAcitivity$20 implements View.OnClickListener {
    final TaskDetailAcitivity this$0;
    final Dialog val$dialog;

    TaskDetailAcitivity$20( TaskDetailAcitivity activity,  Dialog dialog) {
        this.this$0 = activity;
        this.val$dialog = dialog;
    }

    /**
     * Cancel option of the picture dialog: only dismisses it, and no picker opens.
     */
    public void onClick(View v) {
        this.val$dialog.dismiss();
    }
}
