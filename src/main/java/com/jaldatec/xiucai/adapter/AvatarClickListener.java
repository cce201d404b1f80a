/*
 * Opens the profile screen of a comment's author when the avatar in a comment row is tapped. It
 * passes the author's uuid under "touuid" and slides the new screen in from the left, using the
 * adapter's activity.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.bean.FeedDetailBean;

class AvatarClickListener implements View.OnClickListener {

	final FeedDetailBean.Data.CommentList comment;
	final CommentAdapter adapter;

	AvatarClickListener(CommentAdapter adapter,
			FeedDetailBean.Data.CommentList comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(adapter.activity, UserInfoActivity.class);
		intent.putExtra("touuid", comment.uuid);
		adapter.activity.startActivity(intent);
		// The transition is set right after startActivity so that it applies to the screen just
		// launched.
		adapter.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

}
