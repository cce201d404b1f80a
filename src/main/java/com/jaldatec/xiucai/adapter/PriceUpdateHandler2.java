/*
 * Handler that reads a price string from the message's data bundle and runs the tip animation on
 * the row last stored on FeedAdapter.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

class PriceUpdateHandler2 extends Handler {
    final FeedAdapter adapter;

    PriceUpdateHandler2(FeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message message) {
        String price = message.getData().getString("price");
        // adapter.avatarView, statusView and subject must already be set, as the long-press
        // listeners do before opening the popup.
        adapter.showTipAnimation(adapter.avatarView, adapter.statusView, price, adapter.subject);
    }
}
