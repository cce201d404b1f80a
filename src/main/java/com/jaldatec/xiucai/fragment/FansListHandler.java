package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.MyFansInfo;
import com.jaldatec.xiucai.utils.CommonUtils;

/**
 * Handles FansListFragment's fans-list replies. what 0 carries the body string; any other what
 * shows the error state with a retry.
 */
class FansListHandler extends Handler {
	final FansListFragment fragment;

	FansListHandler(FansListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		fragment.stateHelper.hide();
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		if (msg.what != 0) {
			fragment.stateHelper.showMessageWithAction(R.drawable.null_zhuyi,
					fragment.isAdded() ? fragment.getResources().getString(R.string.null_connection) : "", new RefreshClickListener(this));
			return;
		}
		MyFansInfo bean = CommonUtils.parseJson((String) msg.obj, MyFansInfo.class);
		if (bean == null || !"0".equals(bean.result) || bean.data == null) {
			return;
		}
		// An empty lastId means a first page or a refresh, so the list is replaced.
		if (CommonUtils.isEmpty(fragment.lastId)) {
			fragment.fansList.clear();
		}
		if (bean.data.list != null) {
			fragment.fansList.addAll(bean.data.list);
			fragment.listView.setPullLoadEnable(bean.data.list.size() >= 10);
		}
		fragment.adapter.notifyDataSetChanged();
		fragment.lastId = bean.data.lastid;
		if (fragment.fansList.isEmpty() && fragment.isAdded()) {
			fragment.stateHelper.showMessage(R.drawable.null_tixing, fragment.getResources().getString(R.string.null_fensi2));
		}
	}
}
