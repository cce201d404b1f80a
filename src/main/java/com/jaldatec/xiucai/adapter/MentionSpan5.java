/*
 * Makes an @-mention inside feed text clickable and draws it in the topic word color; after the
 * login check passes, a tap opens the user profile for that mention with a slide-left transition.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class MentionSpan5 extends ClickableSpan {
	final FeedListAdapter2 adapter;
	final String username;

	MentionSpan5(FeedListAdapter2 adapter, String username) {
		this.adapter = adapter;
		this.username = username;
	}

	@Override
	public void onClick(View widget) {
		if (LoginChecker.checkLogin((Activity) adapter.context)) {
			Intent intent = new Intent(adapter.context, UserInfoActivity.class);
			// The leading character is dropped, so "@alice" is sent as "alice".
			intent.putExtra("username", this.username.substring(1));
			adapter.context.startActivity(intent);
			((Activity) adapter.context)
					.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
		}
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		// Only the color is set, so the underline ClickableSpan draws by default is left off.
		ds.setColor(adapter.context.getResources().getColor(R.color.word_topic));
	}
}
