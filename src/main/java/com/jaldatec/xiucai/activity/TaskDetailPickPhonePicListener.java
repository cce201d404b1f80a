/*
 * Click handler that runs the activity's phone-picture action for a button inside a dialog.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

class TaskDetailPickPhonePicListener implements View.OnClickListener {
    /**
     * The dialog is kept only so the click can close it.
     */
    final TaskDetailAcitivity activity;
    final Dialog dialog;

    TaskDetailPickPhonePicListener( TaskDetailAcitivity activity,  Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    /**
     * Calls getPhonePic, then dismisses the dialog this button belongs to.
     */
    public void onClick(View v) {
        this.activity.getPhonePic();
        // Dismissal comes after the call, so the dialog stays open until getPhonePic returns.
        this.dialog.dismiss();
    }
}
