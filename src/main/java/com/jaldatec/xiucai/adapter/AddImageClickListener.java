/*
 * Click handler for the image grid's "add" cell; each tap sends an empty message with what 0 to
 * the adapter's handler.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

class AddImageClickListener implements View.OnClickListener {
	final ImageGridAdapter4 adapter;

	AddImageClickListener(ImageGridAdapter4 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.sendEmptyMessage(0);
	}
}
