/*
 * Click handler for the pick dialog's cancel button; it only dismisses the dialog and never calls
 * into the stored fragment.
 */
package com.jaldatec.xiucai.fragment;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener{
	final MinePhotoFragment fragment;
	final Dialog dialog;
	
	CancelClickListener(MinePhotoFragment instance, Dialog dlg) {
		fragment = instance;
		dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
