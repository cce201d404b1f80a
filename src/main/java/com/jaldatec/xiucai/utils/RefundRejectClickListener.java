/*
 * On click, shows a fixed refund-refusal confirmation. Its confirm button sends the refusal for
 * this bean's order with this handler, and its cancel button only closes the dialog.
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.jaldatec.xiucai.bean.PaylistBean;

final class RefundRejectClickListener implements View.OnClickListener {
    final Activity activity;
    final PaylistBean bean;
    /**
     * Passed to the ApiRequest that RejectRefundConfirmListener builds, together with the code 0.
     */
    final Handler handler;

    RefundRejectClickListener(Activity activity, PaylistBean bean, Handler handler) {
        this.activity = activity;
        this.bean = bean;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("拒绝退款");
        builder.setMessage("确认拒绝退款吗？");
        builder.setPositiveButton("确定", new RejectRefundConfirmListener(this));
        builder.setNegativeButton("取消", new RejectRefundCancelListener(this));
        builder.create().show();
    }
}
