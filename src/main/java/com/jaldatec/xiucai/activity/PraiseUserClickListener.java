/*
 * Opens UserInfoActivity for one user from the praise list, passing that user's uuid as touuid,
 * with a slide-in-from-right transition.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FeedDetailBean;

/**
 * 点赞用户列表点击头像进入用户中心
 */
class PraiseUserClickListener implements View.OnClickListener {
	final TeeDetailAcitivity activity;
	final FeedDetailBean.Data.PraiseList praise;

	PraiseUserClickListener(TeeDetailAcitivity activityValue,
			FeedDetailBean.Data.PraiseList praise) {
		activity = activityValue;
		this.praise = praise;
	}

	
	@Override
	public void onClick(View v) {
		// This reuses the activity's shared intent, so extras set by earlier uses stay attached
		// unless overwritten; touuid is replaced on each click.
		activity.intent.setClass(activity, UserInfoActivity.class);
		activity.intent.putExtra("touuid", praise.uuid);
		activity.startActivity(activity.intent);
		// The transition must follow startActivity directly to apply to this launch.
		activity.overridePendingTransition(R.anim.activity_anim_enter_from_right,
				R.anim.activity_anim_exit_to_left);
	}



}
