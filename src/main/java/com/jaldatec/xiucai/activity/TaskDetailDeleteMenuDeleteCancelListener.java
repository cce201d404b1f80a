/*
 * Closes the delete-post confirmation on its negative button, leaving the post as it is; the
 * bottom menu was already closed when the confirmation opened.
 */
package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class TaskDetailDeleteMenuDeleteCancelListener implements OnClickListener {
    final TaskDetailDeleteMenuDeleteClickListener deleteListener;

    TaskDetailDeleteMenuDeleteCancelListener(TaskDetailDeleteMenuDeleteClickListener outer) {
        this.deleteListener = outer;
    }

    /**
     * Negative button: it closes the confirmation and sends no request.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
