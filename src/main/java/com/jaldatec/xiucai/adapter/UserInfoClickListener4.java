/*
 * Opens a feed author's profile screen when the avatar is tapped, passing the author's uuid as
 * touuid, once the login check passes.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.LoginChecker;

class UserInfoClickListener4 implements View.OnClickListener {
	final TopicFeedAdapter adapter;
	final String userUuid;

	UserInfoClickListener4(TopicFeedAdapter adapter, String userUuid) {
		this.adapter = adapter;
		this.userUuid = userUuid;
	}

	@Override
	public void onClick(View v) {
		// The cast needs the adapter's context to be an Activity.
		if (LoginChecker.checkLogin((Activity) adapter.context)) {
			Intent intent = new Intent(adapter.context, UserInfoActivity.class);
			intent.putExtra("touuid", userUuid);
			adapter.context.startActivity(intent);
		}
	}
}
