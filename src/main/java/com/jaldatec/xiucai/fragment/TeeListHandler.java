/*
 * Turns a getNewXTList reply into the flat row list that TeeFragment's adapter shows. what 0
 * parses the JSON. When result is "0" and data is present, it emits a title row for each group,
 * then that group's feeds, and hands the list to setFeedItems. what 2 only shows the no-network
 * toast.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.adapter.KeyValueHolder;
import com.jaldatec.xiucai.adapter.NewTeeAdapter;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.NewTeeBean;
import com.jaldatec.xiucai.utils.CommonUtils;

import java.util.ArrayList;

/**
 * Handles TeeFragment's getNewXTList replies: each design type becomes a title row (key "0") followed by its designs
 * (key "1"). what 2 means no network.
 */
class TeeListHandler extends Handler {
	final TeeFragment fragment;

	TeeListHandler(TeeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		// Runs before the switch, so the refresh and load-more spinners stop even when the reply
		// is bad or empty.
		fragment.listView.stopRefresh();
		fragment.listView.stopLoadMore();
		switch (msg.what) {
		case 0:
			NewTeeBean bean = CommonUtils.parseJson((String) msg.obj, NewTeeBean.class);
			if (bean == null || !"0".equals(bean.result) || bean.data == null) {
				break;
			}
			// Built fresh for each reply; for example, two groups with 3 and 0 feeds give 5 rows,
			// a title for each plus three feeds.
			ArrayList<KeyValueHolder> items = new ArrayList<KeyValueHolder>();
			for (NewTeeBean.TB group : bean.data) {
				// TitleBean is an inner class, so it is created through the adapter instance.
				items.add(item("0", fragment.adapter.new TitleBean(group.type, group.desc)));
				if (group.list != null) {
					for (Feed feed : group.list) {
						items.add(item("1", feed));
					}
				}
			}
			fragment.adapter.setFeedItems(items);
			fragment.adapter.notifyDataSetChanged();
			break;
		case 2:
			CommonUtils.showToast(fragment.getActivity(), "网络未连接，请检查您的网络");
			break;
		}
	}

	private static KeyValueHolder item(String key, Object value) {
		KeyValueHolder holder = new KeyValueHolder();
		holder.key = key;
		holder.value = value;
		return holder;
	}
}
