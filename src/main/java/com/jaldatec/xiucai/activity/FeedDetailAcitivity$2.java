package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeedDetailAcitivity$2 extends Handler {
	final FeedDetailAcitivity activity;

	FeedDetailAcitivity$2(FeedDetailAcitivity paramFeedDetailAcitivity) {
		this.activity = paramFeedDetailAcitivity;
	}

	/**
	 * Only what 0 is handled. Results "0" and "1" both show the server's message. Other results
	 * stay silent, and malformed JSON is only logged.
	 */
	public void handleMessage(Message paramMessage) {
		switch (paramMessage.what) {
		case 0:
			try {
				JSONObject localJSONObject = new JSONObject(
						(String) paramMessage.obj);
				String result = localJSONObject.getString("result");
				if (result.equals("0")) {
					CommonUtils.showToast(this.activity,
							localJSONObject.getString("message"));
				}
				
				if (result.equals("1")) {
					CommonUtils.showToast(this.activity,
							localJSONObject.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
