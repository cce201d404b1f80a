/*
 * Dismisses the dialog given to the constructor on each click. The stored activity is never read
 * in onClick.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

class FeedDetailPickerCancelListener implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final Dialog dialog;

	FeedDetailPickerCancelListener(FeedDetailAcitivity activity,
			Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	public void onClick(View view) {
		this.dialog.dismiss();
	}
}
