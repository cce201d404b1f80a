/*
 * Opens UserInfoActivity for the evaluator bound to this listener, passing the evaluator's uuid as
 * the "touuid" extra and sliding the new screen in from the left.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FeedDetailBean;

class FeedDetailEvaluatorClickListener implements View.OnClickListener {
	final FeedDetailAcitivity activity;
	final FeedDetailBean.Data.Evaluatetlist evaluatetItem;

	FeedDetailEvaluatorClickListener(FeedDetailAcitivity activity,
			FeedDetailBean.Data.Evaluatetlist evaluatetlist) {
		this.activity = activity;
		this.evaluatetItem = evaluatetlist;
	}

	public void onClick(View view) {
		// A new Intent is built on each click, unlike the praise listener, which reuses the
		// activity's shared intent.
		Intent intent = new Intent();
		intent.putExtra("touuid", this.evaluatetItem.uuid);
		intent.setClass(this.activity, UserInfoActivity.class);
		this.activity.startActivity(intent);
		this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
