/*
 * Opens CommentActivity for one paid order. It copies the order's ids, build time, tip and subject
 * from the PaylistBean into intent extras, together with a tip notification URL.
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.CommentActivity;
import com.jaldatec.xiucai.bean.PaylistBean;

final class CommentClickListener implements View.OnClickListener {
    final PaylistBean bean;
    final String tipNotifyUrl;
    final Activity activity;

    CommentClickListener(PaylistBean bean, String tipNotifyUrl, Activity activity) {
        this.bean = bean;
        this.tipNotifyUrl = tipNotifyUrl;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // These extra names are the keys the opened activity has to read. The bean's uuid is sent
        // as touuid and its buildtime as time.
        intent.putExtra("orderid", this.bean.orderid);
        intent.putExtra("skillid", this.bean.skillid);
        intent.putExtra("touuid", this.bean.uuid);
        intent.putExtra("feedid", this.bean.feedid);
        intent.putExtra("time", this.bean.buildtime);
        intent.putExtra("tipid", this.bean.tipid);
        intent.putExtra("subject", this.bean.subject);
        intent.putExtra("tip_notify_url", this.tipNotifyUrl);
        intent.setClass(this.activity, CommentActivity.class);
        this.activity.startActivity(intent);
    }
}
