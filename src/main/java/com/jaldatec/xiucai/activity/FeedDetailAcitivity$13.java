package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;

class FeedDetailAcitivity$13 implements DialogInterface.OnClickListener {
	final FeedDetailAcitivity activity;

	FeedDetailAcitivity$13(FeedDetailAcitivity paramFeedDetailAcitivity) {
		this.activity = paramFeedDetailAcitivity;
	}

	/**
	 * Cancel button: closes the dialog and sends nothing.
	 */
	public void onClick(DialogInterface paramDialogInterface, int paramInt) {
		paramDialogInterface.dismiss();
	}
}
