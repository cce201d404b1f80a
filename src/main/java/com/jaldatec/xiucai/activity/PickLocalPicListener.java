package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;

/**
 * Click handler that calls the activity's getLocalPic and then dismisses the dialog it was built
 * with.
 */
class PickLocalPicListener implements View.OnClickListener {
	final TeeDetailAcitivity activity;
	final Dialog dialog;

	PickLocalPicListener(TeeDetailAcitivity activityValue, Dialog dialog) {
		activity = activityValue;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The call runs first, so the dialog stays open until getLocalPic returns.
		activity.getLocalPic();
		dialog.dismiss();
	}
}
