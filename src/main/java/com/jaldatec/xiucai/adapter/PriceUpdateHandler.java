/*
 * Takes a tip amount under the "price" key and plays the adapter's tip animation on its stored tip
 * and count views for currentTuuid.
 */
package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

class PriceUpdateHandler extends Handler {
    PriceUpdateHandler(FindCircleAdapter adapter) {
        this.adapter = adapter;
    }

    public void handleMessage(Message msg) {
        String tipPrice = msg.getData().getString("price");
        adapter.showTipAnimation(adapter.tipView, adapter.countView, tipPrice, adapter.currentTuuid);
    }

    final FindCircleAdapter adapter;
}
