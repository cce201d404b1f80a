/*
 * Clickable span over an "@name" mention in FeedAdapter text. For a logged-in user a tap opens
 * UserInfoActivity with the bare name as "username", using the push_left animations. The span text
 * is drawn in R.color.main_color.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class UserMentionSpan extends ClickableSpan {
    final String username;
    final FeedAdapter owner;

    UserMentionSpan(FeedAdapter owner, String username) {
        this.owner = owner;
        this.username = username;
    }

    @Override
    public void onClick(View widget) {
        if (LoginChecker.isLoggedIn((Activity) owner.context)) {
            Intent intent = new Intent(owner.context, UserInfoActivity.class);
            // substring(1) drops the leading "@" and trim() removes surrounding spaces, so "@ann "
            // sends "ann". A username without any characters throws
            // StringIndexOutOfBoundsException.
            intent.putExtra("username", username.substring(1).trim());
            owner.context.startActivity(intent);
            ((Activity) owner.context).overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base updateDrawState is not called, so no underline is drawn, only the colour.
        ds.setColor(owner.context.getResources().getColor(R.color.main_color));
    }
}
