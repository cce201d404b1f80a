/*
 * Avatar click listener for task rows: once LoginChecker.checkLogin passes, it opens
 * UserInfoActivity for the stored user id as "touuid".
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class TaskUserClickListener implements View.OnClickListener {
	final String userId;
	final TaskMessageAdapter adapter;

	 TaskUserClickListener(TaskMessageAdapter taskmessageadapter, String s) {
		super();
		adapter = taskmessageadapter;
		userId = s;
	}

	@Override
	public void onClick(View v) {

		// The context is cast to Activity here and below, so the adapter must be built with one or
		// a ClassCastException follows.
		if (LoginChecker.checkLogin((Activity) adapter.context)) {
			Intent intent = new Intent(adapter.context, UserInfoActivity.class);
			intent.putExtra("touuid", userId);
			adapter.context.startActivity(intent);
			((Activity) adapter.context).overridePendingTransition(R.anim.bottom_scale_in, R.anim.scale_out);
		}
	}
}
