package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class TaskDetailAcitivity$19 implements View.OnClickListener {
    final TaskDetailAcitivity this$0;
    final Dialog val$dialog;

    TaskDetailAcitivity$19( TaskDetailAcitivity activity,  Dialog dialog) {
        this.this$0 = activity;
        this.val$dialog = dialog;
    }

    /**
     * Starts ImageGridActivity with request code 3, so its result comes back under that code, then
     * closes the dialog.
     */
    public void onClick(View v) {
        Intent intent = new Intent(this.this$0, ImageGridActivity.class);
        this.this$0.startActivityForResult(intent, 3);
        this.val$dialog.dismiss();
    }
}
