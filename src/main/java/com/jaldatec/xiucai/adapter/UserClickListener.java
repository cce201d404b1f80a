/*
 * Opens UserInfoActivity for the user's touuid, but only when LoginChecker reports a login;
 * otherwise no activity is started here.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class UserClickListener implements View.OnClickListener {
    final NewTeeAdapter adapter;
    final String uuid;

    UserClickListener(NewTeeAdapter adapter, String uuid) {
        this.adapter = adapter;
        this.uuid = uuid;
    }

    @Override
    public void onClick(View view) {
        // adapter.context must be an Activity, since it is cast for the login check.
        if(LoginChecker.isLoggedIn((Activity) (adapter.context))) {
            Intent intent = new Intent(adapter.context, UserInfoActivity.class);
            intent.putExtra("touuid", uuid);
            adapter.context.startActivity(intent);
        }
    }
}
