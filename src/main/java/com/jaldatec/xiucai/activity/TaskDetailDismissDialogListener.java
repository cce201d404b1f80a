/*
 * Dismisses the dialog passed to its constructor on each click. The stored activity is not read in
 * onClick.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

class TaskDetailDismissDialogListener implements View.OnClickListener {
    final TaskDetailAcitivity activity;
    final Dialog dialog;

    TaskDetailDismissDialogListener( TaskDetailAcitivity activity,  Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
