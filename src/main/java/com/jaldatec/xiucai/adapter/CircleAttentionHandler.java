/*
 * Turns handler messages into list updates: what 0 carries a JSON reply whose result "0" clears
 * attention on the circle at index adapter.spacing and redraws the list, what 2 shows a network
 * toast, and other codes are ignored.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.utils.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CircleAttentionHandler extends Handler {
	final CircleListAdapter adapter;

	 CircleAttentionHandler(CircleListAdapter circleListAdapter) {
		super();
		adapter = circleListAdapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				String strResult = (String) msg.obj;
				JSONObject jsonObject = new JSONObject(strResult);

				String result = jsonObject.getString("result");
				if (result.equals("0")) {
					adapter.circleIds = "";
					adapter.circles.get(adapter.spacing).isattention = "0";

					// Rebuilds circleIds from every circle still marked "1", each id followed by a
					// space, e.g. circles 3 and 7 give "3 7 ".
					for (int i = 0; i < adapter.circles.size(); i++) {
						if (adapter.circles.get(i).isattention.equals("1")) {
							adapter.circleIds += adapter.circles.get(i).circleid + " ";
						}
					}

					adapter.notifyDataSetChanged();

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:
			CommonUtils.showToast(adapter.context, "网络未连接，请检查您的网络");
			break;
		}
	}
}
