/*
 * Toggles the soft keyboard once the dialog is shown, so the field focused by the constructor can
 * take typing straight away.
 */
package com.jaldatec.xiucai.utils;

import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

class InputDialogShowListener implements DialogInterface.OnShowListener {
    final InputDialog dialog;
    InputDialogShowListener(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        this.dialog.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
