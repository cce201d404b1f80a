/*
 * Turns a user name in the feed text into a link: a tap opens the user info screen for that name
 * with a slide-left transition, and the name is drawn in the main color with no underline.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import com.jaldatec.xiucai.R;

class UserNameSpan extends ClickableSpan
{
    final FeedDetailCallback callback;
    final String userName;

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(callback.activity, UserInfoActivity.class);
        // Drop the leading marker character before the user name
        intent.putExtra("username", userName.substring(1));
        callback.activity.startActivity(intent);
        callback.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    @Override
    public void updateDrawState(TextPaint textpaint)
    {
        textpaint.setColor(callback.activity.getResources().getColor(R.color.main_color));
    }

    UserNameSpan(FeedDetailCallback callback, String userName)
    {
        this.callback = callback;
        this.userName = userName;
    }
}
