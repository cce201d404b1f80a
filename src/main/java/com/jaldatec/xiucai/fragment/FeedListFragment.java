/*
 * Feed list with pull-to-refresh and load-more, backed by a feeds list that FeedListHandler fills.
 * Paging uses four cursor fields: each request sends them and each success reply replaces them,
 * and when all four are empty the handler treats the reply as a first page and clears the list.
 * onRefresh empties them to start over, and onLoadMore sends them unchanged. The first request
 * goes out while the view is built.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.FeedAdapter;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.view.ListViewFrame;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedListFragment extends Fragment implements ListViewFrame.IXListViewListener {
	FeedAdapter adapter;
	ListViewFrame listView;
	int selectedPosition;
	private View headerView;
	private RelativeLayout searchHeader;
	/**
	 * Paging cursors taken from the last reply; when all four are empty, the next reply replaces
	 * the list instead of adding to it.
	 */
	String attentionLastId = "";
	String topLastId = "";
	String extra1 = "";
	String extra2 = "";
	/**
	 * Filled by FeedListHandler; the adapter is given this same list.
	 */
	List<Feed> feeds = new ArrayList<Feed>();
	/**
	 * Sent as count with every request.
	 */
	private int pageSize = 10;
	private Handler loadHandler = new FeedListHandler(this);

	public View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		rootView = createView(inflater);
		ViewGroup parent = (ViewGroup) rootView.getParent();
		if (parent != null)
			parent.removeView(rootView);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void requestFeeds() {
		// When offline, posts what 2 after one second so the handler shows a toast and stops the
		// spinners; otherwise the reply goes to loadHandler.
		if (CommonUtils.isNetworkUnavailable(getActivity())) {
			Message message = new Message();
			message.what = 2;
			this.loadHandler.sendMessageDelayed(message, 1000L);
		} else {
			HashMap params = new HashMap();
			params.put("count", "" + this.pageSize);
			params.put("toplastid", this.topLastId);
			params.put("attelastid", this.attentionLastId);
			params.put("ext1", this.extra1);
			params.put("ext2", this.extra2);
			new ApiRequest(
					getActivity(),
					"https://app.service.example/index.php/Xiucai/Feed/getHighQualityFeedList",
					params, this.loadHandler, 0);
		}
	}

	/**
	 * Wires the list, the adapter and the search header, then sends a request; the cursors are not
	 * reset here, so a view rebuilt after earlier loads asks for the next page.
	 */
	public View createView(LayoutInflater inflater) {
		View view = inflater.inflate(R.layout.fragment_feed_list, null);
		this.listView = ((ListViewFrame) view.findViewById(R.id.lv_new_feed));
		this.listView.setXListViewListener(this);
		// The flags pause image loading while the user scrolls but not during a fling.
		this.listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, false));
		this.adapter = new FeedAdapter(getActivity(), "");
		this.listView.setAdapter(this.adapter);
		this.headerView = inflater.inflate(R.layout.header_feed_list, null);
		this.searchHeader = ((RelativeLayout) this.headerView.findViewById(R.id.ll_container));
		this.searchHeader.setOnClickListener(new SearchClickListener(this));
		this.listView.addHeaderView(this.headerView);
		requestFeeds();
		// FeedItemClickListener2 records the tapped position that onActivityResult uses below.
		this.listView.setOnItemClickListener(new FeedItemClickListener2(this));
		return view;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

			case 0:
				if (resultCode == 1) {
					// position counts the header rows (pull-to-refresh and search), so tapping the
					// first feed gives position 2, index 0. A detail screen returning resultCode 1
					// removes that item.
					feeds.remove(selectedPosition - listView.getHeaderViewsCount());
					adapter.setFeeds(feeds);
					adapter.notifyDataSetChanged();
				}
				break;
		}
	}

	@Override
	public void onRefresh() {
		// With every cursor empty, FeedListHandler treats the next reply as a fresh first page.
		topLastId = "";
		attentionLastId = "";
		extra1 = "";
		extra2 = "";
		requestFeeds();
	}

	@Override
	public void onLoadMore() {
		// Sends the cursors from the last reply to fetch the page after it.
		requestFeeds();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Released on every pause; adapter is null only if the view was never created.
		if (adapter != null)
			adapter.release();
	}

}
