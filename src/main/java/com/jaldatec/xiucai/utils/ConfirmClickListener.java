/*
 * Validates the text of an input dialog when its confirm button is pressed. A trimmed, non-empty
 * entry of at most four characters goes to the callback, and any other entry produces a toast.
 */
package com.jaldatec.xiucai.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

class ConfirmClickListener implements View.OnClickListener {

    final InputDialog2 dialog;
    final DialogViewClickListener2 listener;

    ConfirmClickListener(InputDialog2 dialog, DialogViewClickListener2 listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Trimming first means input made only of spaces counts as empty.
        final String content = dialog.inputEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(dialog.getContext(), "请输入内容", Toast.LENGTH_SHORT).show();
        } else if (content.length() > 4){
            Toast.makeText(dialog.getContext(), "不能超过4个字", Toast.LENGTH_SHORT).show();
        } else {
            listener.onDialogViewClick(content);
            // Only the keyboard is toggled here; this listener does not dismiss the dialog.
            dialog.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
