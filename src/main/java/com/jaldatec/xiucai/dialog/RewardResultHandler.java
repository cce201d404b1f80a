/*
 * Receives RewardConfirmListener's delayed message and sends the typed amount divided by 100 to
 * callbackHandler under price, so input 50 yields 0.5. It then closes the popup.
 */
package com.jaldatec.xiucai.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class RewardResultHandler extends Handler {
    final RewardPopup popup;

    RewardResultHandler(RewardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        Message msg2 = new Message();
        Bundle bundle = new Bundle();
        bundle.putString("price", (Double.parseDouble(popup.amountInput.getText().toString()) / 100.0) + "");
        msg2.setData(bundle);
        popup.callbackHandler.sendMessage(msg2);
        popup.dismiss();
    }
}
