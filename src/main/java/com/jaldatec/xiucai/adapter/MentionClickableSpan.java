/*
 * Makes an "@name " mention in comment text clickable: a tap opens the user info screen for that
 * name with a slide-in animation, and the span draws the mention in the important_text color.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class MentionClickableSpan extends ClickableSpan {
    final CommentAdapter3 adapter;
    final String username;

    MentionClickableSpan(CommentAdapter3 adapter, String username) {
        this.adapter = adapter;
        this.username = username;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, UserInfoActivity.class);
        // substring(1) drops the leading "@" and trim() the trailing space from the match, so "@tom
        // " sends "tom".
        intent.putExtra("username", username.substring(1).trim());
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the color is set and super is not called, so ClickableSpan's default underline is
        // not applied.
        ds.setColor(adapter.context.getResources().getColor(R.color.important_text));
    }
}
