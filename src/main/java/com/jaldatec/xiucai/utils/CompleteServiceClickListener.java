/*
 * On a tap, builds and shows a two-button confirm dialog; each button's listener is constructed
 * with this object, so it can read the activity, order and handler kept in the fields.
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;

import com.jaldatec.xiucai.bean.PaylistBean;

/**
 * Order-row button: asks the buyer to confirm that the service is done, then reports servicefinish.
 */
final class CompleteServiceClickListener implements View.OnClickListener {
    /**
     * Package-private so the dialog's button listeners, which are handed this object, can read
     * these three values.
     */
    final Activity activity;
    final PaylistBean paylist;
    final Handler handler;

    CompleteServiceClickListener(Activity activity, PaylistBean paylist, Handler handler) {
        this.activity = activity;
        this.paylist = paylist;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("完成服务");
        builder.setMessage("确认服务已完成吗？");
        builder.setPositiveButton("确定", new ServiceFinishClickListener(this));
        builder.setNegativeButton("取消", new DismissClickListener(this));
        builder.create().show();
    }
}
