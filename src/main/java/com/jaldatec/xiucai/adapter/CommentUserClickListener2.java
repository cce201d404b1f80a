/*
 * Avatar click listener that opens UserInfoActivity for the comment's uuid, passed as "touuid".
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.bean.FeedDetailBean;

 class CommentUserClickListener2 implements View.OnClickListener {
	final FeedDetailBean.Data.CommentList comment;
	final CommentListAdapter adapter;

	 CommentUserClickListener2(CommentListAdapter commentListAdapter, FeedDetailBean.Data.CommentList commentlist) {
		adapter = commentListAdapter;
		comment = commentlist;

	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, UserInfoActivity.class);
		intent.putExtra("touuid", comment.uuid);
		adapter.activity.startActivity(intent);
		// overridePendingTransition has to run right after startActivity to replace the default
		// animation for this launch.
		adapter.activity.overridePendingTransition(R.anim.bottom_scale_in, R.anim.scale_out);
	}
}
