/*
 * Opens ChatActivity from the given activity, addressed to a user id made of "xiucai" followed by
 * the app's system server number. For example, server number 1 gives "xiucai1".
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ChatActivity;
import com.jaldatec.xiucai.application.RrpApplication;

final class ChatClickListener implements View.OnClickListener {
    final Activity activity;

    ChatClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ChatActivity.class);
        intent.putExtra("userId", "xiucai" + RrpApplication.getInstance().getSysServerNo());
        activity.startActivity(intent);
    }
}
