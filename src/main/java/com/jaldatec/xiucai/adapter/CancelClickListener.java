/*
 * Dialog button handler whose only action is closing the dialog it was pressed in.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

	final DeleteMenuListener holder;

	CancelClickListener(DeleteMenuListener listener) {
		this.holder = listener;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
