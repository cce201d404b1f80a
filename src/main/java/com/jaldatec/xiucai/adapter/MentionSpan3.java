/*
 * Blue clickable span for one "@name " mention in a chat card. Tapping it opens the user info
 * screen for that name with a slide-up transition.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class MentionSpan3 extends ClickableSpan {
	final ChatMessageAdapter2 adapter;
	final String username;

	MentionSpan3(ChatMessageAdapter2 adapter, String userString) {
		this.adapter = adapter;
		this.username = userString;
	}

	@Override
	public void onClick(View widget) {
		Intent intent = new Intent(adapter.activity, UserInfoActivity.class);
		// substring(1) drops the leading "@" and trim() the trailing space, so "@tom " becomes
		// "tom".
		intent.putExtra("username", this.username.substring(1).trim());
		adapter.activity.startActivity(intent);
		// Called right after startActivity so the slide animation applies to this transition.
		adapter.activity.overridePendingTransition(R.anim.slide_up_in,
				R.anim.slide_up_out);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Because the default styling is not applied, the mention is drawn blue without the usual
		// link underline.
		ds.setColor(adapter.activity.getResources().getColor(
				R.color.text_color_blue));
	}
}
