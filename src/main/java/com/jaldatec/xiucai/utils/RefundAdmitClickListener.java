/*
 * On click, asks for confirmation in an alert dialog. The title is the given text, and the message
 * turns that text into a question. Both buttons receive this object, so the confirm side can reach
 * the activity, the order and the handler.
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.jaldatec.xiucai.bean.PaylistBean;

final class RefundAdmitClickListener implements View.OnClickListener {
    final Activity activity;
    final String title;
    final PaylistBean bean;
    final Handler handler;

    RefundAdmitClickListener(Activity activity, String title, PaylistBean bean, Handler handler) {
        this.activity = activity;
        this.title = title;
        this.bean = bean;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.title);
        builder.setMessage("确认" + this.title + "吗？");
        builder.setPositiveButton("确定", new AdmitRefundConfirmListener(this));
        builder.setNegativeButton("取消", new AdmitRefundCancelListener(this));
        builder.create().show();
    }
}
