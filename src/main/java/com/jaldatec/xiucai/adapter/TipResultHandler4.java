/*
 * Handles the pay request's reply for the row at adapter.currentPosition, whose shown count
 * showTipAnimation has already raised by one. On result "0" it raises the stored tipcount. On
 * another result, on what 2 (no network) or on any other code, it restores the shown count and
 * shows a message where one applies.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class TipResultHandler4 extends Handler {
	final TopicFeedAdapter adapter;

	TipResultHandler4(TopicFeedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		// The rollback value is worked out before the switch. For example, a row showing 8 after
		// the early bump yields 7.
		int tipCount = Integer.parseInt(adapter.tipViews.get(adapter.currentPosition).getText().toString().trim()) - 1;
		switch (msg.what) {
		case 0:
			try {
				String data = (String) msg.obj;
				// The reply is parsed a second time to read "message", only on failure; a missing
				// key throws JSONException and skips the toast.
				if (new JSONObject(data).getString("result").equals("0")) {
					int tip = Integer.parseInt(adapter.topics.get(adapter.currentPosition).tipcount) + 1;
					adapter.topics.get(adapter.currentPosition).tipcount = tip + "";
				} else {
					adapter.tipViews.get(adapter.currentPosition).setText(tipCount + "");
					String message = new JSONObject(data).getString("message");
					Toast.makeText(adapter.context, message, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			adapter.tipViews.get(adapter.currentPosition).setText(tipCount + "");
			CommonUtils.showToast(adapter.context, "网络未连接，请检查您的网络");
			break;
		default:
			adapter.tipViews.get(adapter.currentPosition).setText(tipCount + "");
			
			break;
		}
	}

}
