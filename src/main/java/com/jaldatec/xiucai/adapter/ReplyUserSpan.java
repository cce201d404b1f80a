/*
 * Clickable span over the replied-to name in a comment. A tap opens UserInfoActivity for the
 * comment's touuid, sliding it in from the left, and the name is drawn in the link color.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.bean.FeedDetailBean;

class ReplyUserSpan extends ClickableSpan {
	final FeedDetailBean.Data.CommentList comment;
	final CommentAdapter adapter;

	ReplyUserSpan(CommentAdapter adapter,
			FeedDetailBean.Data.CommentList comment) {
		this.adapter = adapter;
		this.comment = comment;
	}

	public void onClick(View widget) {
		Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
		// touuid names the user being replied to, whereas AvatarClickListener sends the author's
		// uuid under this same key.
		intent.putExtra("touuid", comment.touuid);
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	public void updateDrawState(TextPaint ds)

	{
		// Setting only the color skips ClickableSpan's default underline.
		ds.setColor(adapter.activity.getResources().getColor(R.color.link));
	}

}
