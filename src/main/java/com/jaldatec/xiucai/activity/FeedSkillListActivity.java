/*
 * Lists the feeds for one skill, passed in as the "skillid" extra, with pull-to-refresh and
 * load-more paging by lastid. initView wires the back label, title, adapter and item clicks, then
 * initData sends the first request. FeedSkillListHandler fills list, updates lastid and switches
 * load-more on or off through this activity's package-visible fields. A tapped feed opens a web
 * page or a feed detail screen, depending on its type.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.FeedListAdapter;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedSkillListActivity extends Activity implements OnClickListener,IXListViewListener {
	private TextView tv_center;
	ListViewFrame lv_new_feed;
	FeedListAdapter adapter;
	private String skillid;
	/**
	 * Page size sent as count. The handler compares the size of each reply against it to decide
	 * whether more pages exist.
	 */
	int count=10;
	/**
	 * Null or empty means the next reply replaces list rather than adding to it.
	 */
	String lastid;
	ArrayList<Feed> list=new ArrayList<Feed>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_new_feed);
		skillid=getIntent().getStringExtra("skillid");
		initView();
		initData();
	}
	private void initView(){
		findViewById(R.id.tv_left).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		tv_center=(TextView) findViewById(R.id.tv_center);
		tv_center.setText("才艺");
		lv_new_feed=(ListViewFrame) findViewById(R.id.lv_new_feed);
		lv_new_feed.setXListViewListener(this);
		adapter=new FeedListAdapter(FeedSkillListActivity.this);
		lv_new_feed.setAdapter(adapter);
		lv_new_feed.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Feed feed=(Feed) parent.getAdapter().getItem(position);
				if (feed!=null) {
					// Type "4" opens WebViewActivity with the feed's link, title and content.
					// Every other type opens FeedDetailAcitivity by feedid.
					if ("4".equals(feed.type)) {
						Intent intent=new Intent();
						intent.putExtra("feedid", feed.feedid);
						intent.putExtra("touuid", feed.uuid);
						intent.putExtra("url", feed.jumpurl);
						intent.putExtra("title", feed.posttitle);
						intent.putExtra("content", feed.feedcontent);
						// The first image's srcimgurl is passed as imageurl, or an empty string
						// when imglist has no items.
						intent.putExtra("imageurl", feed.imglist.size()>0?feed.imglist.get(0).srcimgurl:"");
						intent.setClass(FeedSkillListActivity.this, WebViewActivity.class);
						startActivity(intent);
					} else {
						Intent intent=new Intent(FeedSkillListActivity.this,FeedDetailAcitivity.class);
						intent.putExtra("feedid", feed.feedid);
						startActivity(intent);
					}

				}
			}
		});
	}
	private void initData(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("skillid", skillid);
		params.put("count", ""+count);
		// lastid is null on the first load and goes into the map as it is; onRefresh blanks it to
		// start again from the first page.
		params.put("lastid", lastid);
		new ApiRequest(FeedSkillListActivity.this, "https://app.example/index.php/Xiucai/Feed/getFeedListBySkill", params,
				handler, 0);
	}
	@Override
	public void onRefresh() {
		// An empty lastid tells the handler to clear list before adding the reply.
		lastid="";
		initData();
	}

	@Override
	public void onLoadMore() {
		initData();
	}
	/**
	 * Created during field initialization, before onCreate calls initData.
	 */
	private Handler handler = new FeedSkillListHandler(this);
	@Override
	public void onClick(View arg0) {

	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
}
