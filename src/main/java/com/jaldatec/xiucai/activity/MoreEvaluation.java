/*
 * Shows a feed's evaluations in a pull-to-refresh, load-more list that is fetched ten at a time.
 * lastid acts as the paging cursor. initData sends it along with the feed id, the handler appends
 * the returned page and stores the next lastid from the reply, and onRefresh clears it to start
 * again from the first page.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.EvaluateListAdapter;
import com.jaldatec.xiucai.bean.FeedDetailBean;
import com.jaldatec.xiucai.bean.FeedDetailBean.Data.Evaluatetlist;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class MoreEvaluation extends Activity implements OnClickListener,IXListViewListener {
	
	ListViewFrame lv_myfans;
	TextView tv_center;
	TextView tv_left;
	EvaluateListAdapter adapter;
	String lastid = "";
	private String feedid;
	ArrayList<Evaluatetlist> evaluatetlist = new ArrayList<Evaluatetlist>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Taken from the "feedid" extra and sent unchanged with every request.
		feedid=this.getIntent().getStringExtra("feedid");
		initView();
		initListener();
		initData();
	}
	private void initView() {
		setContentView(R.layout.activity_myfans_list);
		lv_myfans=(ListViewFrame) findViewById(R.id.lv_myfans);
		tv_center=(TextView)findViewById(R.id.tv_middleTitle);
		tv_left=(TextView)findViewById(R.id.tv_left);
		tv_center.setText("订单评价");
		lv_myfans.setXListViewListener(this);
		// The adapter holds the same list instance that the handler clears and refills, so
		// notifyDataSetChanged is enough to redraw.
		adapter=new EvaluateListAdapter(this,evaluatetlist);
		lv_myfans.setAdapter(adapter);
	}

	private void initListener() {
		tv_left.setOnClickListener(this);
	}
	private void initData() {
		HashMap<String, String> params=new HashMap<String, String>();
		params.put("feedid", feedid);
		params.put("lastid", lastid);
		params.put("count", "10");
		// The reply comes back to the handler with what equal to 0.
		new ApiRequest(this, "https://app.service.example/index.php/Xiucai/Feed/getFeedEvalutions", params, handler, 0);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left://返回上一页
			finish();
			break;
		}
	}
	@Override
	public void onRefresh() {
		lastid="";
		initData();
	}
	@Override
	public void onLoadMore() {
		initData();
	}
	private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			// Dismisses the loading dialog and stops both indicators before parsing, so they reset
			// even when the reply is unusable.
			ExitDialog.getInstance(MoreEvaluation.this).cancel();
			lv_myfans.stopRefresh();
			lv_myfans.stopLoadMore();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				String data = (String) msg.obj;
				FeedDetailBean bean = CommonUtils.parseJson(data, FeedDetailBean.class);
				if(bean != null){
					if (bean.result.equals("0")) {
						// lastid still holds the cursor that was sent. An empty value means this
						// is a first page that replaces the list; otherwise the page is appended.
						if (CommonUtils.isEmpty(lastid)) {
							evaluatetlist.clear();
						} 
						evaluatetlist.addAll(bean.data.evaluatelist);
						// A full page of 10, which is the requested count, keeps load-more on. A
						// shorter page, such as 7 items, turns paging off.
						if(bean.data.evaluatelist.size()>=10){
							lv_myfans.setPullLoadEnable(true);
						}else{
							lv_myfans.setPullLoadEnable(false);
						}
						lastid = bean.data.lastid;
						adapter.notifyDataSetChanged();
					}
				}
				break;
						
			default:
				break;
			}
		};
	};
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);          //统计时长
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName()); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
		MobclickAgent.onPause(this);
	}
	
}
