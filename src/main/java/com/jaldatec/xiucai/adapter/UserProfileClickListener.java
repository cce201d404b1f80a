/*
 * Opens one user's profile screen, passing the user as the "touuid" extra, when the avatar is
 * clicked and the login check passes, then plays a slide-in animation; the adapter's context must
 * be an Activity, since it is cast twice.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class UserProfileClickListener implements View.OnClickListener {
    final CommentAdapter3 adapter;
    final String userId;

    UserProfileClickListener(CommentAdapter3 adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        if (LoginChecker.checkLogin((Activity)adapter.context)) {
            Intent intent = new Intent(adapter.context, UserInfoActivity.class);
            intent.putExtra("touuid", userId);
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
        }
    }
}
