/*
 * Makes a user name in text clickable: a tap opens UserInfoActivity, looked up by name rather than
 * by uuid, with a slide-in transition.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class UserNameSpan2 extends ClickableSpan {
    final NewTeeAdapter adapter;

    UserNameSpan2(NewTeeAdapter adapter, String username) {
        this.adapter = adapter;
        this.username = username;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, UserInfoActivity.class);
        // Drops the first character and trims; for "@abc " the extra is "abc", and an empty
        // username throws StringIndexOutOfBoundsException.
        intent.putExtra("username", username.substring(1).trim());
        adapter.context.startActivity(intent);
        ((Activity)adapter.context).overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void updateDrawState(TextPaint textpaint) {
        // No super call, so the name is drawn black with no link underline.
        textpaint.setColor(adapter.context.getResources().getColor(R.color.black_color));
    }

    final String username;
}
