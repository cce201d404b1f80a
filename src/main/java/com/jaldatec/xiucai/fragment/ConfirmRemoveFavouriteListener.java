/*
 * Posts an unfollow for the owner's uuid to removeFavourite, with the reply sent to praiseHandler,
 * and then closes the dialog.
 */
package com.jaldatec.xiucai.fragment;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class ConfirmRemoveFavouriteListener implements DialogInterface.OnClickListener {
	final CancelFollowListener owner;

	ConfirmRemoveFavouriteListener(CancelFollowListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// clickedPosition is left unchanged, so the reply works on the entry chosen by an earlier
		// click.
		HashMap<String, String> map1 = new HashMap<String, String>();
		map1.put("touuid", owner.uuid);
		new ApiRequest(owner.handler.fragment.getActivity(), "https://api.example/index.php/Xiucai/Profile/removeFavourite", map1, owner.handler.fragment.praiseHandler, 0);
		dialog.dismiss();
	}
}
