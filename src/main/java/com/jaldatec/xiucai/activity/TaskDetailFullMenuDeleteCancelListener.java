/*
 * Handles the negative button of the delete confirmation that
 * TaskDetailFullMenuDeleteClickListener builds, closing only that dialog; the bottom menu was
 * already dismissed when the confirmation appeared, so nothing else remains open.
 */
package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class TaskDetailFullMenuDeleteCancelListener implements OnClickListener {
    final TaskDetailFullMenuDeleteClickListener deleteListener;

    TaskDetailFullMenuDeleteCancelListener(TaskDetailFullMenuDeleteClickListener outer) {
        this.deleteListener = outer;
    }

    /**
     * Negative button: it closes the confirmation and sends no request.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
