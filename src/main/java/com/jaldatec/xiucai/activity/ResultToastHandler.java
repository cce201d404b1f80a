/*
 * For message 0, shows the server's message as a toast when the JSON reply's result is "0" or "1".
 * Other result codes show nothing.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果进行 Toast 的handler
 */
 class ResultToastHandler extends Handler{
	final TeeDetailAcitivity activity;
	
	
	ResultToastHandler(TeeDetailAcitivity activityValue) {
		activity = activityValue;
	}


	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				// A reply that is not JSON, or lacks result or message, throws JSONException,
				// which is only logged.
				JSONObject data = new JSONObject((String) msg.obj);
				String resultCode = data.getString("result");
				if (resultCode.equals("0")) {
					CommonUtils.showToast(activity,data.getString("message"));
				}
				if (resultCode.equals("1")) {
					CommonUtils.showToast(activity,data.getString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		}
		
	}
	
}
