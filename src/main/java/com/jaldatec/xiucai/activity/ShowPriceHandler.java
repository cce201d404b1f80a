/*
 * Passes the "price" string from any message's bundle to the activity's showAnimator, whatever the
 * message code.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

/**
 * 看图打赏中的动画
 */
class ShowPriceHandler extends Handler {
	final TeeDetailAcitivity activity;

	ShowPriceHandler(TeeDetailAcitivity activityValue) {
		activity = activityValue;
	}

	@Override
	public void handleMessage(Message msg) {
		// Bundle.getString returns null for a missing key, and that null is passed on.
		String price = msg.getData().getString("price");
		activity. showAnimator(price);
	}
}
