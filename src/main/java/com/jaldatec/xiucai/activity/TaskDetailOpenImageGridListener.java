/*
 * Opens ImageGridActivity for a result under request code 3, then dismisses the dialog it was
 * given, so the reply arrives in the activity's onActivityResult with code 3.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class TaskDetailOpenImageGridListener implements View.OnClickListener {
    final TaskDetailAcitivity activity;
    final Dialog dialog;

    TaskDetailOpenImageGridListener( TaskDetailAcitivity activity,  Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, ImageGridActivity.class);
        this.activity.startActivityForResult(intent, 3);
        this.dialog.dismiss();
    }
}
