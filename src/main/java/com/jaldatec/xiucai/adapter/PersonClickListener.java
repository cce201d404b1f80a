/*
 * Opens UserInfoActivity for the captured uuid, passed as the touuid extra, only when
 * LoginChecker.checkLogin returns true. The adapter's context is cast to Activity for that check,
 * so it has to be an Activity.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class PersonClickListener implements View.OnClickListener {
    final PersonAdapter adapter;
    final String uuid;

    PersonClickListener(PersonAdapter personAdapter, String s) {
        this.adapter = personAdapter;
        this.uuid = s;
    }

    @Override
    public void onClick(View view) {
        if (!LoginChecker.checkLogin((Activity) adapter.context)) {
            return;
        }
        Intent intent = new Intent(adapter.context, UserInfoActivity.class);
        intent.putExtra("touuid", uuid);
        adapter.context.startActivity(intent);
    }
}
