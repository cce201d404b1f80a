/*
 * Click listener that only dismisses the dialog it belongs to, whichever button was pressed, so
 * choosing it leaves the task untouched.
 */
package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;

class TaskDetailAcceptCancelListener implements DialogInterface.OnClickListener {
    final TaskDetailAcceptPromptHandler handler;

    TaskDetailAcceptCancelListener(TaskDetailAcceptPromptHandler handler) {
        this.handler = handler;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
