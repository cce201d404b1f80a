/*
 * Confirm button of the simple variant. Any non-empty trimmed text goes to the listener, with no
 * length checks.
 */
package com.jaldatec.xiucai.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class InputDialogSimpleConfirmListener implements View.OnClickListener {
    final InputDialog dialog;
    final DialogViewClickListener listener;

    InputDialogSimpleConfirmListener(InputDialog dialog, DialogViewClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String string = this.dialog.editText.getText().toString().trim();
        if (TextUtils.isEmpty(string)) {
            Toast.makeText(this.dialog.getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
        } else {
            this.listener.onDialogViewClick(string);
        }
        // Unlike the full variant, this toggles the keyboard on every click, including the empty
        // case that only shows a toast.
        this.dialog.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
