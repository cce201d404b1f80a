/*
 * Lists the posts of one topic with paged loading, a blocking loading dialog and a button for
 * posting into the topic. onCreate reads topicid and topicName, builds the views, shows the
 * ExitDialog singleton and then requests the first page, and the handler cancels that dialog on
 * every message it handles. The handler replaces the list when both cursors are empty and appends
 * otherwise. Opening a post or the release screen requires LoginChecker to pass. Returning from
 * the release screen reloads from the first page, and a result of 1 from a post's detail screen
 * removes the tapped row.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.TopicFeedAdapter;
import com.jaldatec.xiucai.bean.TopicFeedInfo;
import com.jaldatec.xiucai.bean.TopicFeedInfo.Topic;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.jaldatec.xiucai.view.RelativeLayoutResize.OnSizeChangedListenner;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicFeedActivity extends Activity implements OnClickListener, 
												IXListViewListener, OnSizeChangedListenner{
	ListViewFrame lv_find_cricle;
	TopicFeedAdapter adapter;
	/**
	 * Both cursors start as null rather than "", so the first request puts null values into the
	 * map.
	 */
	String attelastid;
	String toplastid;
	ArrayList<Topic> list = new ArrayList<Topic>();
	private String topicid;
	private TextView tv_center;
	private TextView tv_left;
	private TextView tv_right;
	private String topicName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		topicid = getIntent().getStringExtra("topicid");
		topicName = getIntent().getStringExtra("topicName");
		initView();
		initListener();
		// The dialog is shown before the request so that the handler's cancel always has something
		// to close.
		ExitDialog.getInstance(this).show();
		initData();
	}

	private void initView(){
		setContentView(R.layout.fragment_found_circle);
		lv_find_cricle = (ListViewFrame) findViewById(R.id.lv_new_feed);
		lv_find_cricle.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The raw tapped position is kept for onActivityResult.
				index = position;
				// When the login check fails, the tap opens nothing.
				if (!LoginChecker.isLoggedIn(TopicFeedActivity.this)) {
					return;
				}
				Intent intent = new Intent();
				Topic topic = (Topic) parent.getAdapter().getItem(position);
				if (topic != null) {
					intent.putExtra("feedid", topic.feedid);
					intent.setClass(TopicFeedActivity.this, FeedDetailAcitivity.class);
					startActivityForResult(intent, 0);
				}
			
			}
		});
		
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_center = (TextView) findViewById(R.id.tv_center);
		
		tv_right.setText("参与");
		tv_center.setText(topicName);
		
		tv_right.setVisibility(View.VISIBLE);
		
		lv_find_cricle.setXListViewListener(this);
		adapter = new TopicFeedAdapter(this);
		// No header is added here, so the adapter is set on the list directly.
		lv_find_cricle.setAdapter(adapter);
	}

	private void initListener(){
		tv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (resultCode == 1) {
				// A fixed 1 is subtracted from the tapped position; for example, position 4
				// removes list element 3.
				list.remove(index - 1);
				adapter.setTopics(list);
				adapter.notifyDataSetChanged();
			}
			break;
		// Request code 1 comes from the release screen, and any result code leads to a reload from
		// the first page.
		case 1:
			toplastid = "";
			attelastid = "";
			initData();
			break;
		}
	}

	private void initData(){
		// When offline, a what 2 message is posted after one second, so the toast, the dialog
		// cancel and the indicator stops all go through the handler.
		if(CommonUtils.isNetworkUnavailable(this)){
			Message msg = new Message();
			msg.what = 2;
			handler.sendMessageDelayed(msg, 1*1000);
		}else{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("topicid", topicid);
			map.put("count", "10");
			map.put("toplastid", toplastid);
			map.put("attelastid", attelastid);
			// The result is delivered to the handler as what 0.
			new ApiRequest(this, "https://app.backend.example/index.php/Xiucai/Feed/getTopicFeedList", map, handler, 0);
		}
	}

	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// The dialog is cancelled before the message is inspected, so it closes on both
			// success and failure.
			ExitDialog.getInstance(TopicFeedActivity.this).cancel();
			switch(msg.what){
				case 0:
					try {
						String result = (String) msg.obj;
						JSONObject obj = new JSONObject(result);
						if(obj.getString("result").equals("0")){
							TopicFeedInfo messageInfo = CommonUtils.parseJson(result, TopicFeedInfo.class);
							if (messageInfo != null) {
								// Empty cursors, after onRefresh or a return from the release
								// screen, replace the list; a set cursor appends the next page.
								if(!CommonUtils.isEmpty(attelastid) || !CommonUtils.isEmpty(toplastid)){
									list.addAll(messageInfo.data.list);
								}else{
									list.clear();
									list.addAll(messageInfo.data.list);
								}
								
								// A page with at least the 10 requested items keeps load-more on;
								// fewer items disable it.
								if(messageInfo.data.list.size() >= 10){
									lv_find_cricle.setPullLoadEnable(true);
								}else{
									lv_find_cricle.setPullLoadEnable(false);
								}
								
								attelastid = messageInfo.data.attelastid;
								toplastid = messageInfo.data.toplastid;
								adapter.setTopics(list);
								adapter.notifyDataSetChanged();
								
								lv_find_cricle.stopRefresh();
								lv_find_cricle.stopLoadMore();
							}
							
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Runs for every what 0 path, including a result other than "0" and a JSON
					// parse failure.
					lv_find_cricle.stopRefresh();
					lv_find_cricle.stopLoadMore();
					break;
				case 2:
					CommonUtils.showToast(TopicFeedActivity.this, "网络未连接，请检查您的网络");
					lv_find_cricle.stopRefresh();
					lv_find_cricle.stopLoadMore();
					break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			// Result 1 is set before finishing, so the calling screen sees 1 from both this button
			// and onBackPressed.
			setResult(1);
			finish();
			break;
		case R.id.tv_right:
			Intent intent = new Intent();
			// A logged-out user is returned from early, and no release screen starts.
			if (LoginChecker.isLoggedIn(TopicFeedActivity.this)) {
				intent.setClass(TopicFeedActivity.this, ReleaseActivity.class);
			}else{
				return;
			}
			intent.putExtra("center_name", "秀");
			intent.putExtra("topicid", topicid);
			// Request code 1 makes onActivityResult reload the list when the release screen
			// closes.
			startActivityForResult(intent, 1);
			break;
		}
		
	}

	@Override
	public void onSizeChange(boolean flag, int w, int h) {
		
	}

	@Override
	public void onRefresh() {
		// Clearing the cursors makes the handler replace the list with the first page.
		toplastid="";
		attelastid="";
		initData();
	}

	@Override
	public void onLoadMore() {
		initData();
	}

	int index;

	@Override
	public void onBackPressed() {
		// The result is set and the screen finished directly, without calling the superclass.
		setResult(1);
		finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
}
