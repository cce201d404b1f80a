/*
 * Retry action for FansListHandler's error state; a click calls onRefresh on the fragment that
 * handler holds.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
	final FansListHandler owner;

	RefreshClickListener(FansListHandler handler) {
		this.owner = handler;
	}

	@Override
	public void onClick(View view) {
		this.owner.fragment.onRefresh();
	}
}
