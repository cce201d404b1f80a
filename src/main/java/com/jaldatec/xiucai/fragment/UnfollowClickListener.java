/*
 * Asks the user to confirm unfollowing before anything is sent. Each instance keeps one row's
 * position and user id. Its dialog passes it to ConfirmUnfollowListener to send the request, or to
 * CancelUnfollowListener to just close.
 */
package com.jaldatec.xiucai.fragment;

import android.app.AlertDialog;
import android.view.View;

class UnfollowClickListener implements View.OnClickListener {
    final FindCircleHandler owner;
    final int position;
    final String text;

    UnfollowClickListener(FindCircleHandler owner, int position, String text) {
        this.owner = owner;
        this.position = position;
        this.text = text;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.owner.fragment.getActivity());
        builder.setTitle("取消关注");
        builder.setMessage("确定取消关注?");
        builder.setPositiveButton("确定", new ConfirmUnfollowListener(this));
        builder.setNegativeButton("取消", new CancelUnfollowListener(this));
        builder.create().show();
    }
}
