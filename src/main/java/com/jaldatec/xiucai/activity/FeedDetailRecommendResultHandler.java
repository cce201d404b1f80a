/*
 * Shows the server's message for a recommend request when its JSON result is "0" or "1". Other
 * results, other what codes and replies that do not parse show nothing.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class FeedDetailRecommendResultHandler extends Handler {
	final FeedDetailAcitivity activity;

	FeedDetailRecommendResultHandler(FeedDetailAcitivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				JSONObject json = new JSONObject(
						(String) msg.obj);
				// getString throws JSONException when the key is missing; that exception lands in
				// the catch and is only logged.
				String result = json.getString("result");
				if (result.equals("0")) {
					CommonUtils.showToast(this.activity,
							json.getString("message"));
				}
				
				if (result.equals("1")) {
					CommonUtils.showToast(this.activity,
							json.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
