/*
 * Clickable text span for a user name in a feed: a tap opens the user info screen for that name
 * with a fade transition, and the span is drawn in the feed head colour.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class UserNameClickSpan extends ClickableSpan {
    final FindCircleAdapter adapter;
    final String username;

    UserNameClickSpan(FindCircleAdapter findCircleAdapter, String string) {
        adapter = findCircleAdapter;
        username = string;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(adapter.context, UserInfoActivity.class);
        // The first character is dropped and the rest is trimmed, so "@bob " becomes "bob". An
        // empty username throws StringIndexOutOfBoundsException.
        intent.putExtra("username", username.substring(1).trim());
        adapter.context.startActivity(intent);
        ((Activity) adapter.context).overridePendingTransition(R.anim.alpha, R.anim.alpha_out);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super is not called, so no underline is drawn.
        ds.setColor(adapter.context.getResources().getColor(R.color.feed_head_color));
    }
}
