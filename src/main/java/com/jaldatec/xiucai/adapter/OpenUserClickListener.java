/*
 * Opens the profile screen for the user uuid this listener was built with, passing it as the
 * "touuid" extra, and slides the new screen in from the right.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class OpenUserClickListener implements View.OnClickListener {
    OpenUserClickListener(FindCircleAdapter adapter, String toUuid) {
        this.adapter = adapter;
        this.toUuid = toUuid;
    }

    public void onClick(View v) {
        // Nothing happens unless LoginChecker reports a logged-in user; the adapter's context must
        // be an Activity for this cast and for the transition.
        if (LoginChecker.isLoggedIn((Activity) adapter.context)) {
            Intent intent = new Intent(adapter.context, UserInfoActivity.class);
            intent.putExtra("touuid", toUuid);
            adapter.context.startActivity(intent);
            ((Activity) adapter.context).overridePendingTransition(R.anim.in_from_right,
                    R.anim.out_to_left);
        }
    }

    final String toUuid;

    final FindCircleAdapter adapter;
}
