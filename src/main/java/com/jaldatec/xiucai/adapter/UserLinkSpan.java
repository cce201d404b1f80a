/*
 * Clickable span for a user name inside message text: tapping it opens that user's profile, and
 * the name is painted in the link colour.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class UserLinkSpan extends ClickableSpan {

    final AtMessageAdapter holder;

    final String username;

    UserLinkSpan(AtMessageAdapter holder, String username) {
        super();
        this.holder = holder;
        this.username = username;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.context, UserInfoActivity.class);
        // The first character is dropped before trimming, so "@name " sends "name"; an empty
        // username would make substring throw.
        intent.putExtra("username", username.substring(1).trim());
        holder.context.startActivity(intent);
        ((Activity) holder.context).overridePendingTransition(R.anim.in_from_right,
                R.anim.out_to_left);
    }

    @Override
    public void updateDrawState(TextPaint ds) {

        // Only the colour is set; super is not called, so ClickableSpan's default underline is not
        // applied.
        ds.setColor(holder.context.getResources().getColor(R.color.text_link));
    }
}
