package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

class PriceUpdateHandler3 extends Handler {

	final FeedListAdapter2 adapter;
	
	PriceUpdateHandler3(FeedListAdapter2 feedListAdapter){
		
	    adapter = feedListAdapter;
	}
	
	public void handleMessage(Message msg) {
        String price = msg.getData().getString("price");
        adapter.animateTip(adapter.tipImageView, adapter.tipTextView, price, adapter.tipType);
    }
	
}
