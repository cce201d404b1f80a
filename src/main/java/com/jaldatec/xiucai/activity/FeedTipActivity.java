/*
 * Shows the FeedTip entries for one feed, chosen by the "feedid" and "type" extras, and opens the
 * profile of a tapped entry. onCreate builds the views, wires the listeners, shows the loading
 * dialog and sends the request. FeedTipHandler then fills list and updates the placeholder. The
 * handler only clears list and adds to it, never replacing the object the adapter was built with,
 * and then notifies the adapter.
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
import com.jaldatec.xiucai.adapter.FeedTipAdapter;
import com.jaldatec.xiucai.bean.FeedTipInfo;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.PlaceholderView;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedTipActivity extends Activity implements OnClickListener, IXListViewListener{

	ListViewFrame lv_myfans;
	ArrayList<FeedTipInfo.FeedTip> list=new ArrayList<FeedTipInfo.FeedTip>();
	private Handler handler = new FeedTipHandler(this);
	FeedTipAdapter adapter;
	/**
	 * Read by the handler to decide whether to clear list. onRefresh sets it empty, and it is not
	 * sent with the request.
	 */
	String lastid;
	PlaceholderView loadViewHelper;
	private String feedid;
	private String type;
	TextView tv_center;
	TextView tv_left;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		feedid=getIntent().getStringExtra("feedid");
		type=getIntent().getStringExtra("type");
		initView();
		initListener();
		ExitDialog.getInstance(FeedTipActivity.this).show();
		initData();
	}

	private void initView(){
		// The layout is set here, so initView must run before every findViewById call, including
		// those in initListener.
		setContentView(R.layout.layout_myfans);
		loadViewHelper = new PlaceholderView(findViewById(R.id.lv_myfans));
		lv_myfans=(ListViewFrame) findViewById(R.id.lv_myfans);
		tv_center=(TextView) findViewById(R.id.tv_center);
		tv_left=(TextView) findViewById(R.id.tv_left);
		tv_center.setText("详情");
		lv_myfans.setXListViewListener(this);
		adapter=new FeedTipAdapter(FeedTipActivity.this, list);
		lv_myfans.setAdapter(adapter);
	}
	private void initListener(){
		tv_left.setOnClickListener(this);
		lv_myfans.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Without a network the tap shows a toast and stops. When LoginChecker reports no
				// login it returns without opening anything. Only otherwise is UserInfoActivity
				// opened, with the entry's uuid as touuid.
				if (CommonUtils.isNetworkUnavailable(FeedTipActivity.this)) {
					CommonUtils.showToast(FeedTipActivity.this, "网络未连接，请检查您的网络");
					return;
				}
				if (!LoginChecker.isLoggedIn(FeedTipActivity.this)) {
					return;
				}
				Intent intent=new Intent();
				FeedTipInfo.FeedTip feedTip=(FeedTipInfo.FeedTip) parent.getAdapter().getItem(position);
				if (null!=feedTip) {
					intent.putExtra("touuid", feedTip.uuid);
					intent.setClass(FeedTipActivity.this, UserInfoActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
				}
			}
		});
	}

	/**
	 * Only feedid and type are sent, so refresh and load-more both repeat the same request.
	 */
	private void initData(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("feedid", feedid);
		params.put("type", type);
		new ApiRequest(FeedTipActivity.this, "https://app.example/index.php/Xiucai/Feed/getFeedTipList", params,
				handler, 0);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;

		default:
			break;
		}
	}
	@Override
	public void onRefresh() {
		// An empty lastid makes the handler clear list before adding the reply.
		lastid="";
		initData();
	}

	@Override
	public void onLoadMore() {
		initData();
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
