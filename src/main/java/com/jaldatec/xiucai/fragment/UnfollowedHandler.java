/*
 * Handles the reply to an unfollow request. On result "0" it marks the recUsers entry at
 * clickedPosition as not followed, shows the follow icon on headerImage and gives that button an
 * AddFavouriteListener, so the next tap follows again. It relies on clickedPosition and
 * headerImage having been set by earlier clicks.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class UnfollowedHandler extends Handler {
	final CircleFeedFragment fragment;
	UnfollowedHandler(CircleFeedFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 0 :
				try {
					String json = (String) msg.obj;
					JSONObject jsonObject = new JSONObject(json);
					String resultString = jsonObject.getString("result");
					if (resultString.equals("0")) {
						fragment.headerImage.setBackgroundResource(R.drawable.ic_attention);
						fragment.recUsers.get(fragment.clickedPosition).isattention = "0";
						String uuid = fragment.recUsers.get(fragment.clickedPosition).uuid;
						fragment.headerImage.setOnClickListener(new AddFavouriteListener(this, uuid));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 2 :
				CommonUtils.showToast(fragment.getActivity(), "网络未连接，请检查您的网络");
				break;
		}
	}
}
