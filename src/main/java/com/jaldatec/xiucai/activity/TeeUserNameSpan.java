/*
 * A clickable name inside feed text: a tap opens UserInfoActivity for that user with a slide
 * transition, and the span is drawn in color14.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;

class TeeUserNameSpan extends ClickableSpan {

	private final FeedOptionsListener owner;
	private final String userName;

	TeeUserNameSpan(FeedOptionsListener owner, String userName) {
		super();
		this.owner = owner;
		this.userName = userName;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(owner.activity, UserInfoActivity.class);
		// The first character of the span text is dropped before it is sent as the username extra.
		intent.putExtra("username", userName.substring(1));
		owner.activity.startActivity(intent);
		owner.activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_left_out);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Only the colour is set and super is not called, so the default link underline is not
		// applied.
		ds.setColor(owner.activity.getResources().getColor(R.color.color14));
	}
}
