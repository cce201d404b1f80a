/*
 * Click handler for the follow icon on a UserChoiceAdapter row: it records the row, then sends an
 * addFavourite or removeFavourite request with the user's uuid as touuid.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.bean.UserInfo;
import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

/**
 * Follow icon of a UserChoiceAdapter row: adds (follow) or removes the favourite; the reply handler
 * updates the row recorded in adapter.mode.
 */
class ChoiceUserFollowListener implements View.OnClickListener {
	final UserChoiceAdapter adapter;
	final int position;
	final UserInfo.ChoiceUser user;
	final boolean follow;

	ChoiceUserFollowListener(UserChoiceAdapter adapter, int position, UserInfo.ChoiceUser user, boolean follow) {
		this.adapter = adapter;
		this.position = position;
		this.user = user;
		this.follow = follow;
	}

	@Override
	public void onClick(View v) {
		// mode must be set before the request, because the reply handlers read it to find the row
		// to update.
		adapter.mode = position;
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("touuid", user.uuid);
		if (follow) {
			// Follow replies go to attentionHandler, which sets isattention to "1"; unfollow
			// replies go to followHandler, which sets "0". Both requests use what 0.
			new ApiRequest(adapter.context, "https://app.example/index.php/Xiucai/Profile/addFavourite", params, adapter.attentionHandler, 0);
		} else {
			new ApiRequest(adapter.context, "https://app.example/index.php/Xiucai/Profile/removeFavourite", params, adapter.followHandler, 0);
		}
	}
}
