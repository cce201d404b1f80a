package com.jaldatec.xiucai.adapter;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.ResultBean;
import com.jaldatec.xiucai.utils.CommonUtils;

/**
 * Reply to UserChoiceAdapter's addFavourite request: on result "0" the row at adapter.mode (the row the
 * follow icon was tapped on) is marked followed and the list redrawn.
 */
class AttentionHandler extends Handler {
	final UserChoiceAdapter adapter;

	AttentionHandler(UserChoiceAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			ResultBean bean = CommonUtils.parseJson((String) msg.obj, ResultBean.class);
			if (bean != null && "0".equals(bean.result)) {
				adapter.users.get(adapter.mode).isattention = "1";
				adapter.notifyDataSetChanged();
			}
			break;
		case 2:
			CommonUtils.showToast(adapter.context, "网络未连接，请检查您的网络");
			break;
		}
	}
}
