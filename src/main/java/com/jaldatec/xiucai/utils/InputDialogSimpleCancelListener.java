/*
 * Cancel button of the simple variant. Like the full one, it dismisses the given dialog and then
 * toggles the keyboard through the owner's input manager.
 */
package com.jaldatec.xiucai.utils;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputDialogSimpleCancelListener implements View.OnClickListener {
    final InputDialog owner;
    final InputDialog dialog;

    InputDialogSimpleCancelListener(InputDialog owner, InputDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.owner.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
