/*
 * Clickable span that opens UserInfoActivity for comment.touuid, not the uuid used by the avatar
 * listener, and draws its text in orangecolor.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.bean.FeedDetailBean;

class CommentUserSpan extends ClickableSpan {
	final FeedDetailBean.Data.CommentList comment;
	final CommentListAdapter adapter;

	 CommentUserSpan(CommentListAdapter commentListAdapter, FeedDetailBean.Data.CommentList commentlist) {
		super();
		adapter = commentListAdapter;
		comment = commentlist;
	}

	@Override
	public void onClick(View widget) {
		Intent i = new Intent(adapter.activity, UserInfoActivity.class);
		i.putExtra("touuid", comment.touuid);
		adapter.activity.startActivity(i);
		adapter.activity.overridePendingTransition(R.anim.bottom_scale_in, R.anim.scale_out);
	}

	/**
	 * Sets only the colour and skips super, so the default link colour and underline are not
	 * applied.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(adapter.activity.getResources().getColor(R.color.orangecolor));
	}

}
