package com.jaldatec.xiucai.fragment;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

/**
 * Posts a follow request for uuid to addFavourite, and the reply goes to the fragment's
 * feedHandler.
 */
class AddFavouriteListener implements View.OnClickListener {
	final UnfollowedHandler handler;
	final String uuid;
	AddFavouriteListener(UnfollowedHandler handler, String uuid) {
		this.handler = handler;
		this.uuid = uuid;
	}

	@Override
	public void onClick(View v) {
		// Unlike AddFavouriteAtListener, this sets neither clickedPosition nor headerImage, so the
		// reply is handled with the values left by an earlier click.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("touuid", uuid);
		new ApiRequest(handler.fragment.getActivity(), "https://api.example/index.php/Xiucai/Profile/addFavourite", map, handler.fragment.feedHandler, 0);
	}
}
