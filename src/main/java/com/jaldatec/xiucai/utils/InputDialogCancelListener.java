/*
 * Cancel button of the full variant. It dismisses the given dialog, then toggles the soft keyboard
 * through the owner's input manager.
 */
package com.jaldatec.xiucai.utils;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class InputDialogCancelListener implements View.OnClickListener {
    final InputDialog owner;
    final InputDialog dialog;

    InputDialogCancelListener(InputDialog owner, InputDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.owner.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
