/*
 * Watches the comment input. tv_comment_dialog changes color with whether the input is empty. An
 * '@' typed past the remembered prefix in activity.text opens PrivateLetter with request code 1.
 * Only characters after that prefix's length are checked, so an '@' already inside it does not
 * fire again.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jaldatec.xiucai.R;

class CommentTextWatcher implements TextWatcher {

    CommentTextWatcher(FeedDetailAcitivity acitivity) {
        activity = acitivity;
    }

    @Override
    public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
        // Any text gives tv_comment_dialog the text_blue color, and empty text gives it gray_1.
        if (!(TextUtils.isEmpty(s))) {
            activity.tv_comment_dialog.setTextColor(activity.getResources().getColor(R.color.text_blue));
        } else {
            activity.tv_comment_dialog.setTextColor(activity.getResources().getColor(R.color.gray_1));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A newly typed '@' opens PrivateLetter; the text before it is kept in activity.text
        if (TextUtils.isEmpty(activity.text)) {
            // With no stored prefix, any '@' in the text triggers. The last character is dropped
            // on the assumption that it is the new '@', so "hi@" stores title "hi@" and text "hi".
            if (s.toString().contains("@")) {
                activity.title = activity.et_comment_dialog.getText().toString();
                activity.text = activity.title.substring(0, activity.title.length() - 1);
                Intent intent = new Intent(activity, PrivateLetter.class);
                activity.startActivityForResult(intent, 1);
            }
        } else {
            String PText = activity.text.substring(0, activity.text.length()).toString();
            // With prefix "hi" and input "hi ok@", the suffix " ok@" is checked, "hi ok" is stored
            // and PrivateLetter opens again. Input no longer than the prefix is ignored.
            if (s.toString().length() > PText.length()) {
                String string = s.toString().substring(PText.length());
                if (string.contains("@")) {
                    String title1 = activity.et_comment_dialog.getText().toString();
                    activity.text = title1.substring(0, title1.length() - 1);
                    Intent intent = new Intent(activity, PrivateLetter.class);
                    activity.startActivityForResult(intent, 1);
                }
            }
        }
    }

    final FeedDetailAcitivity activity;
}
