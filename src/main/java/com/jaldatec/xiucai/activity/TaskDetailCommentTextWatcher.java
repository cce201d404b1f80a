/*
 * Watches the comment input. It colors the send label by whether the input is empty, and it opens
 * the PrivateLetter screen for a result when a new "@" is typed. activity.text holds the input as
 * it stood at the last trigger, minus its final character, so later edits trigger only for an "@"
 * past that prefix.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import com.jaldatec.xiucai.R;

class TaskDetailCommentTextWatcher implements TextWatcher {
    final TaskDetailAcitivity activity;

    TaskDetailCommentTextWatcher( TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (!TextUtils.isEmpty(charSequence)) {
            this.activity.tv_comment_dialog.setTextColor(this.activity.getResources().getColor(R.color.main_color));
        } else {
            this.activity.tv_comment_dialog.setTextColor(this.activity.getResources().getColor(R.color.main_text));
        }
    }

    public void afterTextChanged(Editable editable) {
        Intent intent;
        // With no recorded prefix, an "@" anywhere triggers. The whole input is saved as title,
        // and the same text without its last character is saved as text. Typing "hi@" stores text
        // "hi".
        if (TextUtils.isEmpty(this.activity.text)) {
            if (editable.toString().contains("@")) {
                this.activity.title = this.activity.et_comment_dialog.getText().toString();
                this.activity.text = this.activity.title.substring(0, this.activity.title.length() - 1);
                intent = new Intent(this.activity, PrivateLetter.class);
                this.activity.startActivityForResult(intent, 1);
            }
            return;
        }
        String t = this.activity.text.substring(0, this.activity.text.length()).toString();
        // Only the characters past the recorded prefix are searched, so an "@" inside the prefix
        // does not fire again. For example, text "hi" and input "hi x@" check " x@" and trigger.
        if (editable.toString().length() > t.length() && editable.toString().substring(t.length()).contains("@")) {
            String str = this.activity.et_comment_dialog.getText().toString();
            // The prefix is again the current input minus its last character, which is the
            // just-typed "@" when typing at the end.
            this.activity.text = str.substring(0, str.length() - 1);
            intent = new Intent(this.activity, PrivateLetter.class);
            this.activity.startActivityForResult(intent, 1);
        }
    }
}
