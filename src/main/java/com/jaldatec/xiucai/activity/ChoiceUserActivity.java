/*
 * Shows a paged list of recommended users, lets the person follow the selected ones in one
 * request, and then moves on to the main screen. initData asks for ten users at a time, using
 * lastid as the paging cursor. handler turns each reply into list rows and saves the next cursor.
 * onRefresh clears the cursor, while onLoadMore keeps it. The next button sends adapter.uuids to
 * the follow endpoint, and careUserHandler opens MainActivity once that call reports success. Each
 * request shows the progress dialog, and both handlers dismiss it.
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
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.UserChoiceAdapter;
import com.jaldatec.xiucai.bean.UserInfo;
import com.jaldatec.xiucai.bean.UserInfo.ChoiceUser;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.PlaceholderView;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ChoiceUserActivity extends Activity implements
		IXListViewListener {
	ListViewFrame lv_myfans;
	UserChoiceAdapter adapter;
	ArrayList<ChoiceUser> list = new ArrayList<ChoiceUser>();
	TextView tv_center;
	TextView tv_next;
	ImageView tv_left;
	/**
	 * An empty or null value means the first page is wanted. After each parsed reply it is
	 * replaced by the server's lastid.
	 */
	String lastid;
	 PlaceholderView loadViewHelper;
		@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initListener();
		ExitDialog.getInstance(ChoiceUserActivity.this).show();
		initData();
	}


	/**
	 * The button is re-enabled on every outcome so a failed follow can be sent again. Only what 0
	 * leads on, and finish() takes this screen off the back stack.
	 */
	Handler careUserHandler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			tv_next.setClickable(true);
			ExitDialog.getInstance(ChoiceUserActivity.this).cancel();
			switch (msg.what) {
			case 0:
					Intent intent = new Intent(ChoiceUserActivity.this,
							MainActivity.class);
					startActivity(intent);
					finish();
				break;
			default:
				break;
			}};
		};
		private Handler handler=new Handler(){
		public void handleMessage(android.os.Message msg) {
			loadViewHelper.hide();
			ExitDialog.getInstance(ChoiceUserActivity.this).cancel();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				UserInfo data = CommonUtils.parseJson(
						(String) msg.obj, UserInfo.class);
				if (data != null) {
					// lastid still holds the cursor used for this request, because it is only
					// overwritten further down. An empty cursor means a first-page or refresh
					// reply, which replaces the rows instead of appending to them.
					if(CommonUtils.isEmpty(lastid)){
						list.clear();	
					}
					if(data.result.equals("0")){
						list.addAll(data.data.userlist);
						// The request asks for 10 users. A full page of 10 may mean more exist, so
						// pull-to-load stays on; 7 rows, for example, marks the last page.
						if(data.data.userlist.size()==10){
							lv_myfans.setPullLoadEnable(true);
						}else{
							lv_myfans.setPullLoadEnable(false);
						}
					}
				
					adapter.notifyDataSetChanged();
					// The cursor is taken from the reply even when result is not "0".
					lastid=data.data.lastid;
					lv_myfans.stopRefresh();
					lv_myfans.stopLoadMore();
					// The empty-state placeholder appears only when no rows are held at all, not
					// when a later page comes back short.
					if(list.size()==0){
						loadViewHelper.showMessage(
								R.drawable.icon_no_data,
								getResources().getString(R.string.no_data));
					}
				}
				break;

			// Any code other than 0 counts as a failure. The retry action calls onRefresh, so
			// loading restarts from the first page.
			default:
				lv_myfans.stopRefresh();
				lv_myfans.stopLoadMore();
				loadViewHelper
				.showMessageWithAction(
						R.drawable.icon_no_network,
						getResources().getString(R.string.no_data_retry),
						new OnClickListener() {

							@Override
							public void onClick(View v) {
								onRefresh();
							}
						});
				break;
			}
		};
	};
	private void initView(){
		setContentView(R.layout.fans_list);
		 loadViewHelper = new PlaceholderView(
				findViewById(R.id.fr_list));
		lv_myfans = (ListViewFrame) findViewById(R.id.fr_list);
		tv_center=(TextView)findViewById(R.id.tv_center);
		tv_next=(TextView)findViewById(R.id.tv_next);
		tv_left=(ImageView)findViewById(R.id.tv_left);
		tv_left.setVisibility(View.GONE);
		tv_center.setText("推荐用户");
		lv_myfans.setXListViewListener(this);
		adapter = new UserChoiceAdapter(this, list);
		lv_myfans.setAdapter(adapter);
		
	}
	private void initListener(){
		tv_next.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Disabling the button blocks duplicate follow requests until careUserHandler
				// turns it back on.
				tv_next.setClickable(false);
				ExitDialog.getInstance(ChoiceUserActivity.this).show();
				HashMap<String, String> map = new HashMap<String, String>();
				// Whatever the adapter has gathered in uuids is sent as one string under the
				// userlist key.
				map.put("userlist", adapter.uuids);
				new ApiRequest(
						ChoiceUserActivity.this,
						"https://app.example/index.php/Xiucai/Profile/attentionRecUser",
						map, careUserHandler, 0);
			}
		});
		lv_myfans.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
			}
		});
	}
	private void initData(){
		ExitDialog.getInstance(ChoiceUserActivity.this).show();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("lastid", lastid);
		map.put("count", "10");
		new ApiRequest(ChoiceUserActivity.this,
				"https://app.example/index.php/Xiucai/Profile/getRecommendUser", map, handler,
				0);
	}


	@Override
	public void onRefresh() {
		// Clearing the cursor makes the handler drop the old rows when the new first page arrives.
		lastid="";
		initData();
		
	}


	@Override
	public void onLoadMore() {
		// The cursor kept from the last reply makes this request return the next page.
		initData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking, paired with the matching calls in onPause.
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(ChoiceUserActivity.this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(ChoiceUserActivity.this);
	}
}
