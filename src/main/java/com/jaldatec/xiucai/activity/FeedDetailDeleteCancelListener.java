/*
 * Negative-button handler for a delete-confirmation dialog on the detail screen; it keeps the
 * screen reference but never reads it.
 */
package com.jaldatec.xiucai.activity;

import android.content.DialogInterface;

class FeedDetailDeleteCancelListener implements DialogInterface.OnClickListener {
	final FeedDetailAcitivity activity;

	FeedDetailDeleteCancelListener(FeedDetailAcitivity activity) {
		this.activity = activity;
	}

	/**
	 * Cancel button: closes the dialog and sends nothing.
	 */
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
