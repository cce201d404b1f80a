/*
 * Click handler for the pick dialog's camera button: it starts a camera capture through the
 * fragment, then dismisses that dialog.
 */
package com.jaldatec.xiucai.fragment;

import android.app.Dialog;
import android.view.View;

class CameraClickListener implements View.OnClickListener{
	final MinePhotoFragment fragment;
	final Dialog dialog;
	
	CameraClickListener(MinePhotoFragment instance, Dialog dlg) {
		fragment = instance;
		dialog = dlg;
	}

	@Override
	public void onClick(View v) {
		fragment.openCamera();
		dialog.dismiss();
	}
}
