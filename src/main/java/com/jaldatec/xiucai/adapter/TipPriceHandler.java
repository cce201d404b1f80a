/*
 * Receives a message whose data holds a price string under "price". It then runs the tip animation
 * and the pay request on the icon and label that the long-press stored.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

class TipPriceHandler extends Handler {
	final TopicFeedAdapter adapter;

	TipPriceHandler(TopicFeedAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		String price = msg.getData().getString("price");
		adapter.showTipAnimation(adapter.tipIconView, adapter.tipTextView, price);
	}
}
