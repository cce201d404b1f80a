/*
 * Parses the JSON reply for what 0 and shows its message only when result is "0". Other results
 * and other what values show nothing, and unparsable JSON only prints a stack trace.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeedDetailPinResultHandler extends Handler {
	final FeedDetailAcitivity activity;

	FeedDetailPinResultHandler(FeedDetailAcitivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what) {
		case 0:
			try {
				JSONObject json = new JSONObject((String)msg.obj);
				if (json.getString("result").equals("0")) {
					CommonUtils.showToast(activity, json.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		default:
		}
	}
}
