/*
 * Shows the fans of the user in touuid, ten per page, with pull-to-refresh and load-more. loadFans
 * sends touuid, lastId and the count. FansListHandler takes each reply: it clears fansList when
 * lastId is empty, then appends the page and stores the new lastid. It keeps load-more enabled
 * only for a full page, and shows an error or empty state through stateHelper.
 */
package com.jaldatec.xiucai.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.FansAdapter;
import com.jaldatec.xiucai.bean.MyFansInfo;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.PlaceholderView;
import com.jaldatec.xiucai.view.ListViewFrame;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 粉丝列表（OtherInfo的粉丝页），参数touuid
 */
public class FansListFragment extends Fragment implements ListViewFrame.IXListViewListener {
	ListViewFrame listView;
	PlaceholderView stateHelper;
	FansAdapter adapter;
	/**
	 * An empty value marks a first page or a refresh. The handler replaces it with the reply's
	 * lastid after each page.
	 */
	String lastId = "";
	/**
	 * The same list object is shared by the adapter and FansListHandler, so it is changed in
	 * place, never replaced.
	 */
	ArrayList<MyFansInfo.Fans> fansList = new ArrayList<MyFansInfo.Fans>();
	private String touuid;
	private Handler handler = new FansListHandler(this);

	public static FansListFragment newInstance(String touuid) {
		FansListFragment fragment = new FansListFragment();
		Bundle args = new Bundle();
		args.putString("touuid", touuid);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getArguments() != null) {
			// touuid stays null when the fragment was not made through newInstance.
			touuid = getArguments().getString("touuid");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_fans_list, container, false);
		listView = (ListViewFrame) view.findViewById(R.id.fans_list_view);
		// Wraps listView so the handler can hide it on every reply and show a retry or an empty
		// message over the list.
		stateHelper = new PlaceholderView(listView);
		listView.setXListViewListener(this);
		adapter = new FansAdapter(getActivity(), fansList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new FansItemClickListener(this));
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadFans();
	}

	private void loadFans() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("touuid", touuid);
		params.put("lastid", lastId);
		// The handler turns load-more off when a page brings fewer than this many fans. For
		// example, a page of 7 disables it and a page of 10 keeps it on.
		params.put("count", "10");
		new ApiRequest(getActivity(), "https://app.service.example/index.php/Xiucai/Profile/getFansList", params, handler, 0);
	}

	@Override
	public void onRefresh() {
		// Clearing the cursor makes the handler replace the list instead of appending to it.
		lastId = "";
		loadFans();
	}

	@Override
	public void onLoadMore() {
		// Sends the lastId stored from the previous reply, so the next page follows the current
		// one.
		loadFans();
	}
}
