/*
 * Clickable span that TaskMessageAdapter.setContent places over each "@name " match; a tap opens
 * UserInfoActivity by username with a custom transition.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;

class TaskUsernameSpan extends ClickableSpan {
	final String name;
	final TaskMessageAdapter adapter;

	 TaskUsernameSpan(TaskMessageAdapter taskmessageadapter,String s) {
		super();
		adapter = taskmessageadapter;
		name = s;
	}

	@Override
	public void onClick(View widget) {
		// adapter.context must be an Activity, since the transition call casts it.
		Intent i = new Intent(adapter.context, UserInfoActivity.class);
		// substring(1) drops the "@" and trim() its trailing space, so "@amy " is sent as "amy".
		i.putExtra("username", name.substring(1).trim());
		adapter.context.startActivity(i);
		((Activity) adapter.context).overridePendingTransition(R.anim.bottom_scale_in, R.anim.scale_out);
	}

	/**
	 * Drawn in orangecolor with no underline, since super is not called.
	 */
	@Override
	public void updateDrawState(TextPaint ds) {
		ds.setColor(adapter.context.getResources().getColor(R.color.orangecolor));
	}

}
