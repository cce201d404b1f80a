/*
 * Loads a user's posts 10 at a time, paging with three cursors (feed, task and xt last ids). The
 * server returns these cursors with each page and loadData sends them back. onRefresh clears them,
 * which makes the next reply replace the list; onLoadMore keeps them, so its reply is appended.
 * feeds and the adapter are filled in step, so a tapped row's position maps to the same bean.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.TalentDetailBean;
import com.jaldatec.xiucai.bean.TalentDetailBean3;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.view.ListViewFrame;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A user's posts of one type (extras uuid, type, classid; uuid defaults to me), paged through
 * getUserFeedList; a design opens TeeDetailAcitivity. Returns no result.
 */
public class MyFeedListActivity extends Activity implements ListViewFrame.IXListViewListener, AdapterView.OnItemClickListener {

	/**
	 * Sent as the page size, and also compared with each reply's item count to decide whether more
	 * pages exist.
	 */
	private static final String PAGE_SIZE = "10";
	private String uuid, type, feedLastId = "", taskLastId = "", xtLastId = "";
	private int classid;
	private ListViewFrame lv_feed;
	private ArrayAdapter<String> adapter;
	private ArrayList<TalentDetailBean.Feedlist> feeds = new ArrayList<TalentDetailBean.Feedlist>();

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Both pull indicators stop before any check, so a failed or rejected reply still ends
			// the spinner.
			lv_feed.stopRefresh();
			lv_feed.stopLoadMore();
			if (msg.what != 0) {
				CommonUtils.showNetError(MyFeedListActivity.this);
				return;
			}
			TalentDetailBean3 bean = CommonUtils.parseJson((String) msg.obj, TalentDetailBean3.class);
			// Rejected or incomplete replies are ignored and leave the list and the cursors
			// unchanged.
			if (bean == null || !"0".equals(bean.result) || bean.data == null || bean.data.list == null) {
				return;
			}
			// When all three cursors are empty, this reply answers a refresh, so the old rows are
			// cleared before new ones are added.
			if (CommonUtils.isEmpty(xtLastId) && CommonUtils.isEmpty(feedLastId) && CommonUtils.isEmpty(taskLastId)) {
				feeds.clear();
				adapter.clear();
			}
			// The cursors are taken from the reply before filtering. The next page therefore
			// continues after the whole server page, even when rows are filtered out.
			feedLastId = bean.data.feedlastid;
			taskLastId = bean.data.tasklastid;
			xtLastId = bean.data.xtlastid;
			for (TalentDetailBean.Feedlist feed : bean.data.list) {
				// A null type shows every row; otherwise only rows whose type equals it are shown.
				if (type == null || type.equals(feed.type)) {
					feeds.add(feed);
					// Shows the post's name, or its content when the name is empty.
					adapter.add(CommonUtils.isNotEmpty(feed.name) ? feed.name : feed.feedcontent);
				}
			}
			// More can be loaded only when the server returned a full page of 10, counted before
			// type filtering. For example, 10 items with only 3 matching still allows loading
			// more.
			lv_feed.setPullLoadEnable(bean.data.list.size() == Integer.parseInt(PAGE_SIZE));
			((TextView) findViewById(R.id.tv_empty)).setVisibility(feeds.isEmpty() ? View.VISIBLE : View.GONE);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_feed_list);
		uuid = getIntent().getStringExtra("uuid");
		// Without a uuid extra, the list shows the signed-in user's own posts.
		if (CommonUtils.isEmpty(uuid)) {
			uuid = RrpApplication.getInstance().getUuid();
		}
		type = getIntent().getStringExtra("type");
		classid = getIntent().getIntExtra("classid", 0);
		((TextView) findViewById(R.id.tv_center)).setText("作品列表");
		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lv_feed = (ListViewFrame) findViewById(R.id.lv_feed);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		lv_feed.setAdapter(adapter);
		lv_feed.setXListViewListener(this);
		lv_feed.setOnItemClickListener(this);
		// onRefresh clears the cursors and sends the first request.
		onRefresh();
	}

	private void loadData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("touuid", uuid);
		params.put("feedlastid", feedLastId);
		params.put("tasklastid", taskLastId);
		params.put("xtlastid", xtLastId);
		params.put("count", PAGE_SIZE);
		params.put("classid", String.valueOf(classid));
		new ApiRequest(this, "https://api.example/index.php/Xiucai/Feed/getUserFeedList", params, handler, 0);
	}

	@Override
	public void onRefresh() {
		feedLastId = "";
		taskLastId = "";
		xtLastId = "";
		loadData();
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows shift positions, so any index outside feeds is ignored.
		int index = position - lv_feed.getHeaderViewsCount();
		if (index < 0 || index >= feeds.size()) {
			return;
		}
		TalentDetailBean.Feedlist feed = feeds.get(index);
		Intent intent = new Intent(this, TeeDetailAcitivity.class);
		intent.putExtra("xtfeedid", feed.feedid);
		// The same type and classid are passed on to the detail screen.
		intent.putExtra("type", type);
		intent.putExtra("classid", classid);
		startActivity(intent);
	}
}
