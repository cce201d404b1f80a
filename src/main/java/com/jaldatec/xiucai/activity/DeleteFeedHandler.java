/*
 * Reacts to a delete-post reply. Message 0 reads result from the JSON text and, on "0", shows a
 * success toast, sets result code 1 and closes the activity. Message 2 reports that there is no
 * network.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class DeleteFeedHandler extends Handler {
	final TeeDetailAcitivity activity;
	
	DeleteFeedHandler(TeeDetailAcitivity activityValue) {
		activity = activityValue;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				String sd = (String) msg.obj;
				String code = new JSONObject(sd).getString("result");
				if (code.equals("0")) {
					ToastUtil.showShortToast(activity, "删除帖子成功");
					// setResult comes before finish so that the caller receives code 1.
					activity.setResult(1);
					activity.finish();
				}
			} catch (JSONException e) {
				// Malformed JSON or a missing result key is only logged, and other result codes
				// show nothing.
				e.printStackTrace();
			}
			break;
		case 2:
			CommonUtils.showToast(activity, "网络未连接，请检查您的网络");
			break;
		default:
			break;
		}
	}
}
