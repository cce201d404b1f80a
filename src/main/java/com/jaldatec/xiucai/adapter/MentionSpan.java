/*
 * Clickable span over an @mention in comment text. A tap opens UserInfoActivity with the mention
 * under "username" and slides it in from the left, and the span is drawn in the link color.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class MentionSpan extends ClickableSpan {
	final String mentionName;
	final CommentAdapter adapter;

	MentionSpan(CommentAdapter adapter, String mentionName) {
		this.adapter = adapter;
		this.mentionName = mentionName;
	}

	public void onClick(View widget) {
		Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
		// Every "@" is removed but the trailing space captured by extractMentions stays, so "@bob
		// " becomes "bob ".
		intent.putExtra("username", mentionName.replace("@", ""));
		adapter.activity.startActivity(intent);
		adapter.activity.overridePendingTransition(R.anim.push_left_in,
				R.anim.push_left_out);
	}

	public void updateDrawState(TextPaint ds)

	{
		// Only the color is set, because super.updateDrawState is not called, so the text gets no
		// underline.
		ds.setColor(adapter.activity.getResources().getColor(R.color.link));
	}

}
