package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import com.jaldatec.xiucai.R;

class TaskDetailAcitivity$14 implements TextWatcher {
    final TaskDetailAcitivity this$0;

    TaskDetailAcitivity$14( TaskDetailAcitivity activity) {
        this.this$0 = activity;
    }

    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    /**
     * The send label takes one colour resource while the field has text and another while it is
     * empty.
     */
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        if (!TextUtils.isEmpty(charSequence)) {
            this.this$0.tv_comment_dialog.setTextColor(this.this$0.getResources().getColor(R.color.main_color));
        } else {
            this.this$0.tv_comment_dialog.setTextColor(this.this$0.getResources().getColor(R.color.main_text));
        }
    }

    public void afterTextChanged(Editable editable) {
        Intent intent;
        // text holds the comment up to the last '@' that opened PrivateLetter. With none yet, any
        // '@' triggers, and the last character is dropped on the assumption that the '@' was just
        // typed.
        if (TextUtils.isEmpty(this.this$0.text)) {
            if (editable.toString().contains("@")) {
                this.this$0.title = this.this$0.et_comment_dialog.getText().toString();
                this.this$0.text = this.this$0.title.substring(0, this.this$0.title.length() - 1);
                intent = new Intent(this.this$0, PrivateLetter.class);
                this.this$0.startActivityForResult(intent, 1);
            }
            return;
        }
        // From then on only an '@' past text's length triggers. For example, text "hi " and field
        // "hi @x" checks "@x".
        String t = this.this$0.text.substring(0, this.this$0.text.length()).toString();
        if (editable.toString().length() > t.length() && editable.toString().substring(t.length()).contains("@")) {
            String str = this.this$0.et_comment_dialog.getText().toString();
            this.this$0.text = str.substring(0, str.length() - 1);
            intent = new Intent(this.this$0, PrivateLetter.class);
            this.this$0.startActivityForResult(intent, 1);
        }
    }
}
