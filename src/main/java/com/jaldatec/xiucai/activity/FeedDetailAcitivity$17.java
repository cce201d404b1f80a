package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FeedDetailBean;

class FeedDetailAcitivity$17 implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final FeedDetailBean.Data.Evaluatetlist evaluatetItem;

	FeedDetailAcitivity$17(FeedDetailAcitivity paramFeedDetailAcitivity,
			FeedDetailBean.Data.Evaluatetlist evaluatetlist) {
		this.activity = paramFeedDetailAcitivity;
		this.evaluatetItem = evaluatetlist;
	}

	/**
	 * Opens the evaluator's profile. It uses a fresh intent, so no extras left over from earlier
	 * taps are carried.
	 */
	public void onClick(View paramView) {
		Intent localIntent = new Intent();
		localIntent.putExtra("touuid", this.evaluatetItem.uuid);
		localIntent.setClass(this.activity, UserInfoActivity.class);
		this.activity.startActivity(localIntent);
		this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
