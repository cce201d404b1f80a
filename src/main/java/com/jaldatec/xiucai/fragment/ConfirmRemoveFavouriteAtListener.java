/*
 * Runs when the unfollow dialog is confirmed: it posts the owner's uuid to removeFavourite, with
 * the reply sent to praiseHandler, and then closes the dialog.
 */
package com.jaldatec.xiucai.fragment;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class ConfirmRemoveFavouriteAtListener implements DialogInterface.OnClickListener {
	final CancelFollowAtListener owner;

	ConfirmRemoveFavouriteAtListener(CancelFollowAtListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Set before the request is sent so the reply can find the right recUsers entry.
		owner.handler.fragment.clickedPosition = owner.position;
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("touuid", owner.uuid);
		new ApiRequest(owner.handler.fragment.getActivity(), "https://api.example/index.php/Xiucai/Profile/removeFavourite", map1, owner.handler.fragment.praiseHandler, 0);
		dialog.dismiss();
	}
}
