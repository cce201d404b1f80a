/*
 * Once AccessUtils confirms a login, opens UserInfoActivity for the fragment's header star,
 * passing its uuid as touuid.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.AccessUtils;

/**
 * Opens the profile of the top star shown in StarFragment's header.
 */
class StarClickListener implements View.OnClickListener {
	final StarFragment fragment;

	StarClickListener(StarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (AccessUtils.checkAccess(fragment.getActivity())) {
			Intent intent = new Intent(fragment.getActivity(), UserInfoActivity.class);
			// star is read at click time, so it follows whatever StarListHandler bound last.
			intent.putExtra("touuid", fragment.star.uuid);
			fragment.startActivity(intent);
		}
	}
}
