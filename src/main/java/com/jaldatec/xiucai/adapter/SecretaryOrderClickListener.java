/*
 * Click handler for a chat order card. It copies the card's OrderSecretaryBean fields into a
 * bundle and opens SkillOrderActivity2 with it as extras.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.jaldatec.xiucai.activity.SkillOrderActivity2;
import com.jaldatec.xiucai.bean.OrderSecretaryBean;
import com.jaldatec.xiucai.utils.CommonUtils;

class SecretaryOrderClickListener implements View.OnClickListener {
	final OrderSecretaryBean bean;
	final ChatMessageAdapter2 adapter;
	
	SecretaryOrderClickListener(ChatMessageAdapter2 adapter,OrderSecretaryBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent  = new Intent();
		intent.setClass(adapter.activity, SkillOrderActivity2.class);
		Bundle bundle = new Bundle();
		bundle.putString("userurl", bean.imgurl);
		bundle.putString("username", bean.username);
		bundle.putString("touuid", bean.uuid);
		bundle.putString("feedid", bean.feedid);
		bundle.putString("skillid", bean.skillid);
		bundle.putString("skillname", bean.skillname);
		// The price is added as a double only when non-empty, and it must then be numeric, or
		// Double.valueOf throws. When it is left out, the extra is absent.
		if (CommonUtils.isNotEmpty(bean.price))
			bundle.putDouble("price", Double.valueOf(bean.price));
		bundle.putString("time", bean.buildtime);
		bundle.putString("tipid", bean.tipid);
		bundle.putString("in_notify_url", bean.in_notify_url);
		bundle.putString("tip_notify_url", bean.tip_notify_url);
		bundle.putString("recvname", bean.recvname);
		bundle.putString("tel", bean.tel);
		bundle.putString("address", bean.address);
		bundle.putString("count", bean.count);
		bundle.putString("orderid", bean.orderid);
		Log.e("state", bean.state);
		bundle.putString("totalfee", bean.totalfee);
		bundle.putString("feedContent", bean.content);
		bundle.putString("feedimg", bean.feedimgurl);
		// stateStr is desc cut just before ", 订单号:", so "paid, 订单号:123" gives "paid". desc must
		// hold that marker, because without it indexOf gives -1 and substring throws.
		String temp = bean.desc;
		bundle.putString("stateStr",temp.substring(0,temp.indexOf(", 订单号:")));
		intent.putExtras(bundle);
		adapter.activity.startActivity(intent);
	}
}
