/*
 * Runs one Alipay payment and posts the raw result string to the caller's own Handler as a message
 * with what = 8, the code PayResultHandler also handles.
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AlipayHandlerTask implements Runnable {
    final Activity activity;
    final String payInfo;
    final Handler handler;

    AlipayHandlerTask(Activity activity, String payInfo, Handler handler) {
        this.activity = activity;
        this.payInfo = payInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        // pay blocks until the payment flow ends, so run must execute off the UI thread.
        String result = alipay.pay(payInfo);
        Message msg = new Message();
        msg.what = 8;
        msg.obj = result;
        this.handler.sendMessage(msg);
    }
}
