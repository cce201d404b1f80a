/*
 * Toggles the soft keyboard each time the dialog is shown, using the input method manager that the
 * dialog created.
 */
package com.jaldatec.xiucai.utils;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class InputDialogShowListener2 implements DialogInterface.OnShowListener {
    final InputDialog2 dialog;

    InputDialogShowListener2(InputDialog2 dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
