/*
 * Makes a user name inside text clickable. Tapping it opens the user profile with a slide-left
 * transition, and the name is drawn in the app's main color.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class UserNameSpan extends ClickableSpan {
    private final RewardListAdapter context;
    private final String userName;

    UserNameSpan(RewardListAdapter context, String userName) {
        this.context = context;
        this.userName = userName;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.context.context, UserInfoActivity.class);
        // drop the leading mention character
        intent.putExtra("username", this.userName.substring(1).trim());
        this.context.context.startActivity(intent);
        ((Activity) this.context.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Only the color is set; without a super call, ClickableSpan's default underline is not
        // applied.
        ds.setColor(this.context.context.getResources().getColor(R.color.main_color));
    }
}
