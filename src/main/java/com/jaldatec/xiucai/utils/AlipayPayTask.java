/*
 * Runs one Alipay payment on a worker thread and posts the raw result string, tagged what = 8, to
 * AlipayHelper's shared static handler, which reports the outcome.
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

final class AlipayPayTask implements Runnable {
    final Activity activity;
    final String payInfo;

    AlipayPayTask(Activity activity, String payInfo) {
        this.activity = activity;
        this.payInfo = payInfo;
    }

    @Override
    public void run() {
        PayTask alipay = new PayTask(activity);
        String result = alipay.pay(payInfo);
        Message msg = new Message();
        msg.what = 8;
        msg.obj = result;
        AlipayHelper.handler.sendMessage(msg);
    }
}
