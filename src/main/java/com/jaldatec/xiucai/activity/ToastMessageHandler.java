/*
 * For message 0, parses the JSON reply and shows its message only when result is "0". Failures and
 * other codes show nothing.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹出帖子的message
 */
class ToastMessageHandler extends Handler {
	final TeeDetailAcitivity activity;
	
	ToastMessageHandler(TeeDetailAcitivity activityValue) {
		activity = activityValue;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				String resultinfo = (String) msg.obj;
				// Malformed JSON or missing keys raise JSONException, which is logged and
				// otherwise ignored.
				JSONObject data = new JSONObject(resultinfo);
				String resultCode = data.getString("result");
				if (resultCode.equals("0")) {
					CommonUtils.showToast(activity, data.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}
}
