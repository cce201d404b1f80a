/*
 * Takes the "price" string from each message's data Bundle and passes it to the activity's
 * showAnimator on this handler's thread.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

class FeedDetailShowPriceHandler extends Handler
{
	final FeedDetailAcitivity activity;

	FeedDetailShowPriceHandler(FeedDetailAcitivity activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message msg)
	{
		String str = msg.getData().getString("price");
		this.activity.showAnimator(str);
	}
}
