/*
 * Clickable orange span for a mention that opens UserInfoActivity by username.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class MentionSpan4 extends ClickableSpan {
	final String name;
	final CommentListAdapter adapter;

	 MentionSpan4(CommentListAdapter commentListAdapter, String s) {
		super();
		adapter = commentListAdapter;
		name = s;
	}

	@Override
	public void onClick(View widget) {
		Intent i = new Intent(adapter.activity, UserInfoActivity.class);
		// replace removes every "@" and nothing else, so "@bob " is sent as "bob " with its
		// trailing space.
		i.putExtra("username", name.replace("@", ""));
		adapter.activity.startActivity(i);
		adapter.activity.overridePendingTransition(R.anim.bottom_scale_in, R.anim.scale_out);
	}

	/**
	 * No super call, so no underline is drawn.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(adapter.activity.getResources().getColor(R.color.orangecolor));
	}

}
