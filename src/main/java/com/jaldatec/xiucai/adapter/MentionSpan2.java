/*
 * Clickable span over one "@name " mention in CommentAdapter2 text. Tapping it opens
 * UserInfoActivity with the bare name as "username" and slides the screen in with the push_left
 * animations, without any login check. Drawing tints the text in R.color.main_color.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class MentionSpan2 extends ClickableSpan {

    final String mention;
    final CommentAdapter2 owner;

    MentionSpan2(final CommentAdapter2 owner, final String mention) {
        super();
        this.owner = owner;
        this.mention = mention;
    }

    @Override
    public void onClick(final View view) {
        final Intent intent = new Intent(this.owner.activity, UserInfoActivity.class);
        // This drops the "@" and the trailing space the pattern matched, so "@tom " sends
        // "tom".
        intent.putExtra("username", this.mention.substring(1).trim());
        this.owner.activity.startActivity(intent);
        this.owner.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void updateDrawState(final TextPaint textPaint) {
        // Only the colour is set and the base updateDrawState is not called, so the underline
        // ClickableSpan normally adds is not drawn.
        textPaint.setColor(this.owner.activity.getResources().getColor(R.color.main_color));
    }
}
