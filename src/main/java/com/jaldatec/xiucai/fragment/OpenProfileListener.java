/*
 * Opens UserInfoActivity for the recommended user whose row was tapped, passing that user's uuid
 * as the "touuid" extra.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.UserInfoActivity;

class OpenProfileListener implements View.OnClickListener {
	final FindCircleHandler handler;
	final String uuid;
	OpenProfileListener(FindCircleHandler handler, String uuid) {
		this.handler = handler;
		this.uuid = uuid;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(handler.fragment.getActivity(), UserInfoActivity.class);
		intent.putExtra("touuid", uuid);
		handler.fragment.startActivity(intent);
	}
}
