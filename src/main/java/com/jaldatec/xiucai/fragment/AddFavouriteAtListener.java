/*
 * Follows the recommended user behind the clicked header button by posting that user's uuid as
 * "touuid" to the addFavourite endpoint.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;
import android.widget.ImageView;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class AddFavouriteAtListener implements View.OnClickListener {
	final FindCircleHandler handler;
	final int position;
	final String uuid;
	AddFavouriteAtListener(FindCircleHandler handler, int position, String uuid) {
		this.handler = handler;
		this.position = position;
		this.uuid = uuid;
	}

	@Override
	public void onClick(View v) {
		// Records which recUsers entry was tapped, so the reply handler can update that entry and
		// its button.
		handler.fragment.clickedPosition = position;
		// the result handler updates this button, not the last one built
		handler.fragment.headerImage = (ImageView) v;
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("touuid", uuid);
		new ApiRequest(handler.fragment.getActivity(), "https://api.example/index.php/Xiucai/Profile/addFavourite", map1, handler.fragment.feedHandler, 0);
	}
}
