/*
 * Handles the cancel button of an input dialog by dismissing the target dialog and then toggling
 * the soft keyboard through the other dialog's input method manager.
 */
package com.jaldatec.xiucai.utils;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class CancelClickListener implements View.OnClickListener {
    final InputDialog2 dialog2;
    final InputDialog2 dialog;

    CancelClickListener(InputDialog2 dialog2, InputDialog2 taget) {
        this.dialog2 = dialog2;
        this.dialog = taget;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        dialog2.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
