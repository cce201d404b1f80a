/*
 * Clickable span for a username in text shown on the task detail screen. Tapping it opens
 * UserInfoActivity with that user's name, using the activity's slide animations.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;

class TaskDetailUserNameSpan extends ClickableSpan {
    final String username;
    final TaskDetailHandler handler;

    TaskDetailUserNameSpan(TaskDetailHandler outer, String username) {
        this.handler = outer;
        this.username = username;
    }

    public void onClick(View widget) {
        Intent intent = new Intent(this.handler.activity, UserInfoActivity.class);
        // The first character is dropped, so "@alice" is sent as "alice"; an empty username would
        // throw StringIndexOutOfBoundsException here.
        intent.putExtra("username", this.username.substring(1));
        this.handler.activity.startActivity(intent);
        this.handler.activity.overridePendingTransition(R.anim.next_in, R.anim.next_out);
    }

    /**
     * Only the link colour is set and super is not called, so the text gets no default underline.
     */
    public void updateDrawState(TextPaint ds) {
        ds.setColor(this.handler.activity.getResources().getColor(R.color.article_text_link));
    }
}
