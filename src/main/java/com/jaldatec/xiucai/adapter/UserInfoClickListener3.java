/*
 * When tapped, opens the user info screen for a chat participant, passing the adapter's toUuid and
 * the username given at creation.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.UserInfoActivity;

/**
 * @fileName UserInfoClickListener3
 */
class UserInfoClickListener3 implements View.OnClickListener {

    final String username;
    final ChatMessageAdapter owner;

    UserInfoClickListener3(ChatMessageAdapter adapter, String username) {
        owner = adapter;
        this.username = username;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.context, UserInfoActivity.class);
        // toUuid is read from the adapter at tap time, not stored when the listener is created.
        intent.putExtra("touuid", owner.toUuid);
        intent.putExtra("username", username);
        owner.context.startActivity(intent);

    }
}
