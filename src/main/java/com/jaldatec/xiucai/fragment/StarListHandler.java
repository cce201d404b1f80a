package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.StarBean;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Handles StarFragment's getTotalReward replies. what 0 carries the body; on the first page the top
 * star goes to the header (the adapter drops it from its rows). what 2 means no network.
 */
class StarListHandler extends Handler {
	final StarFragment fragment;

	StarListHandler(StarFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		switch (msg.what) {
		case 0:
			StarBean bean = CommonUtils.parseJson((String) msg.obj, StarBean.class);
			if (bean == null || !"0".equals(bean.result) || bean.data == null) {
				break;
			}
			fragment.starBean = bean;
			ArrayList<StarBean.Star> list = bean.data.list != null ? bean.data.list : new ArrayList<StarBean.Star>();
			if (CommonUtils.isEmpty(fragment.lastId)) {
				fragment.stars.clear();
				if (list.size() > 0) {
					fragment.star = list.get(0);
					fragment.bindStar();
				}
			}
			fragment.stars.addAll(list);
			if (fragment.stars.size() > 0 || CommonUtils.isEmpty(fragment.lastId)) {
				fragment.adapter.setStars(fragment.stars);
				fragment.adapter.notifyDataSetChanged();
			}
			fragment.lastId = bean.data.lastid;
			fragment.lastCount = bean.data.lastcount;
			// 16 is the page size StarFragment asks for; a shorter page is the last one.
			fragment.listView.setPullLoadEnable(list.size() >= 16);
			break;
		case 2:
			CommonUtils.showToast(fragment.getActivity(), "网络未连接，请检查您的网络");
			break;
		}
	}
}
