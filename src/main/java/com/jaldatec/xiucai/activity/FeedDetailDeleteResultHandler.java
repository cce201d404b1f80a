/*
 * Reacts to the delete-post request. A JSON result of "0" shows a success toast, sets result code
 * 1 for the caller and closes the activity; any other result, or a reply that does not parse,
 * shows a failure toast.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class FeedDetailDeleteResultHandler extends Handler {
	final FeedDetailAcitivity activity;

	FeedDetailDeleteResultHandler(FeedDetailAcitivity activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				String response = (String) msg.obj;
				if (new JSONObject(response).getString("result").equals("0")) {
					ToastUtil.showShortToast(
							this.activity, "删除帖子成功");
					this.activity.setResult(1);
					this.activity.finish();
				} else {
					ToastUtil.showShortToast(this.activity, "删除帖子失败");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtil.showShortToast(this.activity, "删除帖子失败");
			}
			break;
		// A what of 2 is the no-network case.
		case 2:
			CommonUtils.showToast(this.activity, "网络未连接，请检查您的网络");
			break;
		}
	}
}
