/*
 * Opens a chat screen for one row's user on click, but only if LoginChecker.checkLogin accepts the
 * adapter's context; otherwise the click does nothing.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ChatActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class ChatClickListener2 implements View.OnClickListener {
    final RewardListAdapter adapter;
    final String userId;
    final String userName;

    ChatClickListener2(RewardListAdapter adapter, String userId, String userName) {
        this.adapter = adapter;
        this.userId = userId;
        this.userName = userName;
    }

    @Override
    public void onClick(View v) {
        if (LoginChecker.checkLogin(adapter.context)) {
            Intent intent = new Intent();
            intent.setClass(adapter.context, ChatActivity.class);
            // The chat id is the user id prefixed with "xiucai", so a user id of "42" is sent as
            // "xiucai42".
            intent.putExtra("userId", "xiucai" + userId);
            intent.putExtra("userName", userName);
            adapter.context.startActivity(intent);
        }
    }
}
