/*
 * Tapping the attached view only shows a toast on the owner's activity saying the item is still
 * under review and cannot be bought.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

import com.jaldatec.xiucai.utils.CommonUtils;

class BuyReviewingClickListener implements
		View.OnClickListener {

	private final FeedOptionsListener owner;

	BuyReviewingClickListener(FeedOptionsListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		CommonUtils.showToast(owner.activity, "审核中,无法购买!");
	}
}
