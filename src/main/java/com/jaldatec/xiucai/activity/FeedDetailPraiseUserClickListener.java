/*
 * Opens UserInfoActivity for the user in one praise entry, passing its uuid as "touuid".
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FeedDetailBean;

class FeedDetailPraiseUserClickListener implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final FeedDetailBean.Data.PraiseList praise;

	FeedDetailPraiseUserClickListener(FeedDetailAcitivity activity,
			FeedDetailBean.Data.PraiseList praiseList) {
		this.activity = activity;
		this.praise = praiseList;
	}

	public void onClick(View view) {
		// This reuses the activity's shared intent field, so any extras already set on it stay,
		// with "touuid" overwritten.
		this.activity.intent.setClass(this.activity, UserInfoActivity.class);
		this.activity.intent.putExtra("touuid", this.praise.uuid);
		this.activity.startActivity(this.activity.intent);
		this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
