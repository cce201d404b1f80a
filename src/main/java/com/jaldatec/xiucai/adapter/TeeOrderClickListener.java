/*
 * Opens a tee order screen for one payment row: TeeOrderDetailActivity when state is "12", and
 * TeeOrderActivity2 for any other state, null included. The extras mirror those of the skill order
 * listener but use xtfeedid and xtname for the feed id and subject, and add sex and size.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldatec.xiucai.activity.TeeOrderActivity2;
import com.jaldatec.xiucai.activity.TeeOrderDetailActivity;
import com.jaldatec.xiucai.bean.PaylistBean;
import com.jaldatec.xiucai.utils.CommonUtils;

class TeeOrderClickListener implements View.OnClickListener {
    final PaylistAdapter adapter;
    final PaylistBean bean;

    TeeOrderClickListener(PaylistAdapter adapter, PaylistBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // a shipped product (state 12) opens the detail that confirms its receipt
        intent.setClass(adapter.activity, "12".equals(bean.state) ? TeeOrderDetailActivity.class : TeeOrderActivity2.class);

        Bundle bundle = new Bundle();
        bundle.putString("userurl", bean.imgurl);
        bundle.putString("username", bean.username);
        bundle.putString("touuid", bean.uuid);
        bundle.putString("xtfeedid", bean.feedid);
        bundle.putString("xtname", bean.subject);
        // price is added as a double only when it is non-empty; other text that is not a number
        // throws NumberFormatException.
        if (CommonUtils.isNotEmpty(bean.price)) {
            bundle.putDouble("price", Double.valueOf(bean.price));
        }
        bundle.putString("time", bean.buildtime);
        bundle.putString("count", bean.count);
        bundle.putString("orderid", bean.orderid);
        bundle.putString("tipid", bean.tipid);
        bundle.putString("state", bean.state);
        bundle.putString("stateStr", CommonUtils.getPayStatusText(adapter.role,
                bean.state));
        bundle.putString("recvname", bean.recvname);
        bundle.putString("tel", bean.tel);
        bundle.putString("address", bean.address);
        bundle.putString("feedContent", bean.feedcontent);
        bundle.putString("feedimg", bean.feedimg);
        bundle.putString("totalfee", bean.totalfee);
        bundle.putString("sex", bean.sex);
        bundle.putString("size", bean.size);
        // Both notify urls are read from the adapter at tap time and are null if setNotifyUrls was
        // never called.
        bundle.putString("tip_notify_url", adapter.tipNotifyUrl);
        bundle.putString("in_notify_url", adapter.inNotifyUrl);

        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
