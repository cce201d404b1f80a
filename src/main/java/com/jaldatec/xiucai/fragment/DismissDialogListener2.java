/*
 * Closes the unfollow confirmation opened by a CancelFollowListener without sending any request.
 */
package com.jaldatec.xiucai.fragment;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
	final CancelFollowListener owner;

	DismissDialogListener2(CancelFollowListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
