/*
 * Opens TeeOrderActivity with a Bundle built from the owner activity's current feed and user
 * fields plus the type given at construction. Activity fields are read at click time, not when the
 * listener is made, so the order screen sees whatever the activity holds at the tap.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jaldatec.xiucai.utils.CommonUtils;

class OrderClickListener implements View.OnClickListener {

	private final FeedOptionsListener owner;
	private final String type;

	OrderClickListener(FeedOptionsListener owner, String type) {
		this.owner = owner;
		this.type = type;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(owner.activity, TeeOrderActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("userurl", owner.activity.imgurl);
		bundle.putString("type", type);
		bundle.putString("xtname", owner.activity.xtName);
		bundle.putString("username", owner.activity.username);
		bundle.putString("feedContent", owner.activity.feedContent);
		bundle.putString("touuid", owner.activity.touuid);
		bundle.putString("xtfeedid", owner.activity.detailBean.data.feedid);
		bundle.putString("subject", owner.activity.xtName);
		// Price is sent only when non-empty, and it must then parse as a double or Double.valueOf
		// throws NumberFormatException.
		if (CommonUtils.isNotEmpty(owner.activity.price)) {
			bundle.putDouble("price", Double.valueOf(owner.activity.price));
		}
		// The image list is added only when it has entries, so the receiving screen may find no
		// "imagelist" key.
		if (owner.activity.imgList!=null&&owner.activity.imgList.size()>0) {
			bundle.putSerializable("imagelist", owner.activity.imgList);
		}
		intent.putExtras(bundle);
		owner.activity.startActivity(intent);
	}
}
