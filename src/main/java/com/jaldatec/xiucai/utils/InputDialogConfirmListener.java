/*
 * Checks the trimmed text of the dialog's field before handing it to the listener. The dialog is
 * not dismissed here.
 */
package com.jaldatec.xiucai.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class InputDialogConfirmListener implements View.OnClickListener {
    final InputDialog dialog;
    final DialogViewClickListener listener;

    InputDialogConfirmListener(InputDialog dialog, DialogViewClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        String string = this.dialog.editText.getText().toString().trim();
        // Empty and one-character input only show a toast and leave the keyboard as it is. For
        // example, with maxLength 8, "a" is rejected as too short, "abcdefghi" is rejected as too
        // long, and "abc" is passed on.
        if (TextUtils.isEmpty(string)) {
            Toast.makeText(this.dialog.getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
        } else if (string.length() < 2) {
            Toast.makeText(this.dialog.getContext(), "不能少于2个字", Toast.LENGTH_SHORT).show();
        } else {
            if (string.length() > this.dialog.maxLength) {
                Toast.makeText(this.dialog.getContext(), "不能超过" + this.dialog.maxLength + "个字", Toast.LENGTH_SHORT).show();
            } else {
                this.listener.onDialogViewClick(string);
            }
            // This runs in both the too-long case and the accepted case, so the keyboard is
            // toggled even when the text is rejected for length.
            this.dialog.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
