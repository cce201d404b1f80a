/*
 * Watches the tee comment box. The send text is shown in the main color while the box holds text
 * and in gray when it is empty. Each newly typed @ opens PrivateLetter for result code 1.
 * activity.text keeps the box contents as they were at the last @, minus the last character, and
 * only text past that prefix is searched, so an earlier @ does not trigger again.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.jaldatec.xiucai.R;

class TeeCommentTextWatcher implements TextWatcher {
    final TeeDetailAcitivity activity;

    TeeCommentTextWatcher(TeeDetailAcitivity activityValue) {
        activity = activityValue;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        if (!TextUtils.isEmpty(s)) {
            // 不为空时发送按钮显示为主色
            activity.tv_comment_dialog.setTextColor(activity.getResources().getColor(
                    R.color.main_color));
        } else {
            // 为空时置灰
            activity.tv_comment_dialog
                    .setTextColor(activity.getResources().getColor(R.color.gray));
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    // 输入@时跳转到私信页面选择对象
    @Override
    public void afterTextChanged(Editable s) {
        // First @: text is set to the box contents minus the last character; for example, "hi @"
        // gives "hi ".
        if (TextUtils.isEmpty(activity.text)) {
            if (s.toString().contains("@")) {
                activity.title = activity.et_comment_dialog
                        .getText().toString();
                activity.text = activity.title.substring(0,
                        activity.title.length() - 1);
                Intent intent = new Intent(activity,
                        PrivateLetter.class);
                activity.startActivityForResult(intent,
                        1);
            }
        } else {
            String str = activity.text.substring(0, activity.text.length())
                    .toString();
            // Later @s: only the part past text's length is checked. For example, with text "hi "
            // and box "hi x@", the part "x@" is checked and contains @. A box that is not longer
            // than text is ignored.
            if (s.toString().length() > str.length()) {
                String ss = s.toString().substring(str.length());
                if (ss.contains("@")) {
                    String sss = activity.et_comment_dialog
                            .getText().toString();
                    activity.text = sss.substring(0,
                            sss.length() - 1);
                    Intent intent = new Intent(activity,
                            PrivateLetter.class);
                    activity.startActivityForResult(intent,
                            1);
                }
            }
        }
    }
}
