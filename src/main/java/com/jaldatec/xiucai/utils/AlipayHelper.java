/*
 * Builds a signed Alipay order string and starts a background thread that performs the payment.
 * Both entry points clear paySuccess, keep the activity in a static field for later toasts, build
 * the order info, sign it with RSA, URL-encode the signature and append it with the sign-type
 * parameter. pay routes the result to the shared PayResultHandler, while payWithHandler routes it
 * to the caller's Handler.
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.os.Handler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayHelper {

    static Activity activity;
    /**
     * Created when AlipayHelper is first loaded, so it binds to the Looper of that thread, which
     * must have one.
     */
    static Handler handler = new PayResultHandler();
    /**
     * Only PayResultHandler sets this to true, on status 9000, so with payWithHandler it stays
     * false unless the caller's handler sets it.
     */
    public static boolean paySuccess = false;

    public static void pay(Activity context, String notify_url, String body, String fee, String out_trade_no) {
        paySuccess = false;
        activity = context;

        String orderInfo = CommonUtils.buildAlipayOrderInfo("", out_trade_no, fee, body, notify_url);
        String sign = CommonUtils.signWithRsa(orderInfo);


        try {
            // If encoding fails, the unencoded signature is used as is.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + CommonUtils.getSignTypeParam();

        Runnable payRunnable = new AlipayPayTask(context, payInfo);

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    public static void payWithHandler(Activity context, String notify_url, String body, String fee, String out_trade_no, Handler handler) {
        paySuccess = false;
        activity = context;

        String orderInfo = CommonUtils.buildAlipayOrderInfo("", out_trade_no, fee, body, notify_url);
        String sign = CommonUtils.signWithRsa(orderInfo);


        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + CommonUtils.getSignTypeParam();

        Runnable payRunnable = new AlipayHandlerTask(context, payInfo, handler);

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
