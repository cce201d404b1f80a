/*
 * Shows the same unfollow confirmation for a button that FollowedHandler set up after a follow
 * succeeded. Confirming runs ConfirmRemoveFavouriteListener with this uuid, and cancelling only
 * closes the dialog.
 */
package com.jaldatec.xiucai.fragment;

import android.app.AlertDialog;
import android.view.View;

class CancelFollowListener implements View.OnClickListener {
	final FollowedHandler handler;
	final String uuid;
	CancelFollowListener(FollowedHandler handler, String uuid) {
		this.handler = handler;
		this.uuid = uuid;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(handler.fragment.getActivity());
		builder.setTitle("取消关注");
		builder.setMessage("确定取消关注?");
		builder.setPositiveButton("确定", new ConfirmRemoveFavouriteListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener2(this));
		builder.create().show();
	}
}
