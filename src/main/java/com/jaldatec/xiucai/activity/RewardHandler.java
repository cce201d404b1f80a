/*
 * Handles the reply to a tip payment. Message 0 parses result and data.fee from the JSON. On
 * result "0", a fee at or above the application's tip-share threshold builds a SharePop2 for the
 * current post and shows it at the bottom of the screen. Any other result subtracts the fee, in
 * hundredths, from the number in tv_reward and shows the server message. Message 2 reports that
 * there is no network.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.view.SharePop2;

import org.json.JSONException;
import org.json.JSONObject;

/**
* 打赏
*/
class RewardHandler extends Handler {
	final TeeDetailAcitivity activity;
	
	RewardHandler(TeeDetailAcitivity activityValue) {
		activity = activityValue;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			try {
				String sd = (String) msg.obj;
				String result = new JSONObject(sd).getString("result");
				String data = new JSONObject(sd).getJSONObject("data")
						.getString("fee");
				// fee is parsed before result is checked, so every message-0 reply needs data.fee.
				// Without it a JSONException is logged and nothing is shown.
				double money = Double.parseDouble(data);
				//result==0打赏成功
				if (result.equals("0")) {
					//金额不低于分享门槛时弹出分享界面
					if (money >= Double.parseDouble(RrpApplication
							.getInstance().getTipShareFee())) {
						// Example: with a threshold of "5", a fee of "5" shows the share panel and
						// "4.99" does not.
						activity.share2 = new SharePop2(activity, new Feed(
						        activity.touuid, activity.feedContent,
						        activity.feedid, activity.xtName, activity.imgList, "2", "",activity.type),
								data);
						activity.share2.showAtLocation((android.view.View) 
								activity.findViewById(R.id.screen), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					}
					
				} else {
					// 更新钱包金额
					int getMoey = (int) Math.round(money * 100);
					// The fee is turned into hundredths with rounding, so "1.25" gives 125.
					// tv_reward must hold a plain integer for parseInt; a label of 500 then
					// becomes 375.
					int mTotalFee = Integer.parseInt(activity.tv_reward.getText()
							.toString().trim())
							- getMoey;
					activity.tv_reward.setText(mTotalFee + "");
					String message = new JSONObject(sd).getString("message");
					ToastUtil.showShortToast(activity, message);
					}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case 2:// 网络未连接
			CommonUtils.showToast(activity, "网络未连接，请检查您的网络");
			break;
		default:
			break;
		}
	}
}
