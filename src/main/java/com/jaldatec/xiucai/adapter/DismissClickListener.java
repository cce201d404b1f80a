/*
 * Click handler that closes the share dialog held by the adapter of its ShowCircleMenuListener.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final ShowCircleMenuListener holder;

	DismissClickListener(ShowCircleMenuListener listener) {
		this.holder = listener;
	}

	public void onClick(View v) {
		holder.adapter.shareDialog.dismiss();
	}

}
