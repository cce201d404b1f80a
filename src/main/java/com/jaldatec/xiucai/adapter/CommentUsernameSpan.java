/*
 * Clickable span that showText lays over each "@name " match; a tap opens UserInfoActivity by
 * username rather than by id.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class CommentUsernameSpan extends ClickableSpan {
	final String name;
	final CommentListAdapter adapter;

	 /**
	  * s is the raw match from findMentions, trailing space included.
	  */
	 CommentUsernameSpan(CommentListAdapter commentListAdapter, String s) {
		super();
		adapter = commentListAdapter;
		name = s;
	}

	@Override
	public void onClick(View widget) {
		Intent i = new Intent(adapter.activity, UserInfoActivity.class);
		// Drops the first character, the "@", and the trailing space from findMentions, so "@bob "
		// becomes "bob".
		i.putExtra("username", name.substring(1).trim());
		adapter.activity.startActivity(i);
		adapter.activity.overridePendingTransition(R.anim.bottom_scale_in, R.anim.scale_out);
	}

	/**
	 * Overriding without calling super leaves the text in orangecolor with no link underline.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(adapter.activity.getResources().getColor(R.color.orangecolor));
	}

}
