/*
 * Click handler that runs the activity's local-picture action for a button inside a dialog.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

class TaskDetailPickLocalPicListener implements View.OnClickListener {
    /**
     * The dialog is kept only so the click can close it.
     */
    final TaskDetailAcitivity activity;
    final Dialog dialog;

    TaskDetailPickLocalPicListener( TaskDetailAcitivity activity,  Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Calls getLocalPic, then dismisses the dialog this button belongs to.
     */
    public void onClick(View v) {
        this.activity.getLocalPic();
        // Dismissal comes after the call, so the dialog stays open until getLocalPic returns.
        this.dialog.dismiss();
    }
}
