/*
 * Click handler that passes the login check and then opens UserInfoActivity for the user id given
 * at construction, sent as the "touuid" extra.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class UserInfoClickListener2 implements View.OnClickListener {
    final FeedAdapter adapter;
    /**
     * This id is fixed per listener, unlike adapter.toUuid, which the tip listeners overwrite.
     */
    final String toUuid;

    UserInfoClickListener2(FeedAdapter adapter, String toUuid) {
        this.adapter = adapter;
        this.toUuid = toUuid;
    }

    @Override
    public void onClick(View view) {
        if (LoginChecker.checkLogin((Activity) adapter.context)) {
            Intent intent = new Intent(adapter.context, UserInfoActivity.class);
            intent.putExtra("touuid", toUuid);
            adapter.context.startActivity(intent);
        }
    }
}
