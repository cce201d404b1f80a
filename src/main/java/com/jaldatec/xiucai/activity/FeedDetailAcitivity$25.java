package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

class FeedDetailAcitivity$25 extends Handler
{
	final FeedDetailAcitivity activity;

	FeedDetailAcitivity$25(FeedDetailAcitivity paramFeedDetailAcitivity)
	{
		this.activity = paramFeedDetailAcitivity;
	}

	public void handleMessage(Message paramMessage)
	{
		// The "price" extra is passed on as is; it is null if absent.
		String str = paramMessage.getData().getString("price");
		this.activity.showAnimator(str);
	}
}
