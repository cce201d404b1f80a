/*
 * Tapping the attached view only shows a toast on the owner's activity saying the item has ended
 * and cannot be bought.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

import com.jaldatec.xiucai.utils.CommonUtils;

class BuyClosedClickListener implements View.OnClickListener {

	private final FeedOptionsListener owner;

	BuyClosedClickListener(FeedOptionsListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.showToast(owner.activity, "已结束,无法购买!");

	}
}
