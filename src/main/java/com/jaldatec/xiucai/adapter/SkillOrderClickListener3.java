/*
 * Opens SkillOrderActivity2 for one payment row, copying the order's buyer, skill, feed, price,
 * count, state, delivery and fee fields into the intent extras, along with the status text for the
 * adapter's role and both notify urls.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jaldatec.xiucai.activity.SkillOrderActivity2;
import com.jaldatec.xiucai.bean.PaylistBean;
import com.jaldatec.xiucai.utils.CommonUtils;

class SkillOrderClickListener3 implements View.OnClickListener {
    final PaylistAdapter adapter;
    final PaylistBean bean;

    SkillOrderClickListener3(PaylistAdapter adapter, PaylistBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, SkillOrderActivity2.class);

        Bundle bundle = new Bundle();
        bundle.putString("userurl", bean.imgurl);
        bundle.putString("username", bean.username);
        bundle.putString("touuid", bean.uuid);
        bundle.putString("skillid", bean.skillid);
        bundle.putString("feedid", bean.feedid);
        bundle.putString("skillname", bean.skillname);
        // price is added as a double only when it is non-empty, so the receiving screen may find
        // no price key; non-numeric text throws NumberFormatException here.
        if (CommonUtils.isNotEmpty(bean.price)) {
            bundle.putDouble("price", Double.valueOf(bean.price));
        }
        bundle.putString("time", bean.buildtime);
        bundle.putString("count", bean.count);
        bundle.putString("orderid", bean.orderid);
        bundle.putString("tipid", bean.tipid);
        bundle.putString("state", bean.state);
        // Computed with the same call, role and state the list uses for the row's subtitle.
        bundle.putString("stateStr", CommonUtils.getPayStatusText(adapter.role,
                bean.state));
        bundle.putString("recvname", bean.recvname);
        bundle.putString("tel", bean.tel);
        bundle.putString("address", bean.address);
        bundle.putString("feedContent", bean.feedcontent);
        bundle.putString("feedimg", bean.feedimg);
        bundle.putString("totalfee", bean.totalfee);
        // Null until PaylistAdapter.setNotifyUrls has been called; the value is read at tap time,
        // not when the listener was created.
        bundle.putString("tip_notify_url", adapter.tipNotifyUrl);
        bundle.putString("in_notify_url", adapter.inNotifyUrl);


        // Both values are written to the error log on every tap.
        Log.e("总价", "" + bean.totalfee);
        Log.e("desc", "" + bean.feedcontent);

        intent.putExtras(bundle);
        adapter.activity.startActivity(intent);
    }
}
