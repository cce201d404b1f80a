/*
 * Back-key handler for ExitDialog: it finishes the Activity, cancels the dialog so the next
 * getInstance builds a new one, and returns true to consume the key. Other keys return false.
 */
package com.jaldatec.xiucai.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.KeyEvent;

class ExitKeyListener implements DialogInterface.OnKeyListener {
    final ExitDialog dialog;
    final Activity activity;

    ExitKeyListener(ExitDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        boolean back = false;
        // The event action is not checked, so whichever back event arrives first triggers this.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back = true;
            activity.finish();
            this.dialog.cancel();
        }
        return back;
    }
}
