/*
 * Click handler for the pick dialog's gallery button: it opens the fragment's image picker screen,
 * then dismisses that dialog.
 */
package com.jaldatec.xiucai.fragment;

import android.app.Dialog;
import android.view.View;

class PickImageClickListener implements View.OnClickListener{
	final MinePhotoFragment fragment;
	final Dialog dialog;
	
	PickImageClickListener(MinePhotoFragment instance, Dialog dlg) {
		fragment = instance;
		dialog = dlg;
	}
	
	@Override
	public void onClick(View v) {
		fragment.openGallery();
		dialog.dismiss();
	}
}
