/*
 * Asks the user to confirm unfollowing a recommended user before any request is sent. Confirming
 * runs ConfirmRemoveFavouriteAtListener, which reads this listener's handler, position and uuid,
 * and cancelling runs DismissDialogListener.
 */
package com.jaldatec.xiucai.fragment;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

class CancelFollowAtListener implements View.OnClickListener {
	final FindCircleHandler handler;
	/**
	 * Index into recUsers, copied to clickedPosition only after the dialog is confirmed.
	 */
	final int position;
	final String uuid;
	CancelFollowAtListener(FindCircleHandler handler, int position, String uuid) {
		this.handler = handler;
		this.position = position;
		this.uuid = uuid;
	}

	@Override
	public void onClick(View v) {
		// the result handler updates this button, not the last one built
		handler.fragment.headerImage = (ImageView) v;
		AlertDialog.Builder builder = new AlertDialog.Builder(handler.fragment.getActivity());
		builder.setTitle("取消关注");
		builder.setMessage("确定取消关注?");
		builder.setPositiveButton("确定", new ConfirmRemoveFavouriteAtListener(this));
		builder.setNegativeButton("取消", new DismissDialogListener(this));
		builder.create().show();
	}
}
