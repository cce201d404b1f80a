/*
 * Shows one topic's feed with a header that holds the topic name and its discussion count. It
 * pages posts from the server with two cursors, attelastid and toplastid, and tracks upload
 * progress from a broadcast. onCreate wires the list, reads topicid from the intent, requests the
 * first page and registers the receiver. The handler replaces the list when both cursors are empty
 * and appends when either one is set, so refresh clears the cursors and load-more reuses them.
 * Tapping a feed opens a screen chosen by its type, and a result of 1 from that screen removes the
 * tapped feed locally.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.FeedListAdapter2;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.FcircleFeeds;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.wrapper.AdapterWrapper;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.jaldatec.xiucai.view.ProgressWheel;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class TopicDetailActivity extends Activity implements OnClickListener, IXListViewListener {

	ProgressWheel progressWheelInterpolated;

	FeedListAdapter2 adapter;
	ArrayList<Feed> list = new ArrayList<Feed>();
	ListViewFrame lv_new_feed;
	/**
	 * An empty value in both cursors marks a first-page request; any non-empty value makes the
	 * handler append.
	 */
	String attelastid = "";
	String toplastid = "";
	private String topicid = "";
	TextView topic_feedcount;
	TextView topic_name;
	TextView tv_right;

	private ReleaseFeedBroadcastReceiver releaseFeedBroadcastReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic);
		
		progressWheelInterpolated = (ProgressWheel) findViewById(R.id.pw_progress);
		// Clicks on the wheel reach onClick, whose pw_progress case does nothing.
		progressWheelInterpolated.setOnClickListener(this);
		progressWheelInterpolated.setRimColor(Color.LTGRAY);
		
		((TextView) findViewById(R.id.tv_center)).setText("话题");
		findViewById(R.id.tv_left).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				TopicDetailActivity.this.finish();
			}
		});
		
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setText("参与");
		tv_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(TopicDetailActivity.this, ReleaseActivity.class);
				// The topic name is read from the header, which the handler fills as "#name#", so
				// the extra carries the # marks once data has loaded.
				intent.putExtra("topicname", topic_name.getText().toString());
				intent.putExtra("center_name", "秀");
				startActivity(intent);
			}
		});
		
		// The header is inflated with no parent and added to the list below, so every row position
		// is shifted by the header count.
		View headerView = LayoutInflater.from(this).inflate(R.layout.topic_headview_layout2, null);
		topic_name = (TextView) headerView.findViewById(R.id.topic_name);
		topic_feedcount = (TextView) headerView.findViewById(R.id.topic_feedcount);
		lv_new_feed = (ListViewFrame) findViewById(R.id.lv_new_feed);
		lv_new_feed.setXListViewListener(this);
		
		adapter = new FeedListAdapter2(this);
		// The list shows the wrapper, while the handler updates and notifies the inner adapter.
		AdapterWrapper wrapper = new AdapterWrapper(adapter);
		wrapper.attachListView(lv_new_feed);
		lv_new_feed.setAdapter(wrapper);
		lv_new_feed.addHeaderView(headerView);
		
		topicid = getIntent().getStringExtra("topicid");
		lv_new_feed.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The raw position, header included, is kept for onActivityResult to turn into an
				// index into list.
				index = position;
				Intent intent = new Intent();
				// The item comes from the list's own adapter, and the null check skips rows that
				// yield no Feed.
				Feed feed = (Feed) parent.getAdapter().getItem(position);
				if (feed != null) {
					// Routing by type: "2" opens TeeDetailAcitivity with xtfeedid, "3" opens
					// TaskDetailAcitivity with taskid, and "4" with a jumpurl opens a WebView
					// without expecting a result. Anything else, including type "4" with no
					// jumpurl, opens FeedDetailAcitivity.
					if ("2".equals(feed.type)) {
						intent.putExtra("xtfeedid", feed.feedid);
						intent.setClass(TopicDetailActivity.this, TeeDetailAcitivity.class);
						startActivityForResult(intent, 0);
					} else if ("3".equals(feed.type)) {
						intent.putExtra("taskid", feed.feedid);
						intent.setClass(TopicDetailActivity.this, TaskDetailAcitivity.class);
						startActivityForResult(intent, 0);
					} else if ("4".equals(feed.type) && !TextUtils.isEmpty(feed.jumpurl)) {
						intent.putExtra("feedid", feed.feedid);
						intent.putExtra("touuid", feed.uuid);
						intent.putExtra("url", feed.jumpurl);
						intent.putExtra("title", feed.posttitle);
						intent.putExtra("content", feed.feedcontent);
						// Passes the first image's srcimgurl, or an empty string when imglist is
						// empty.
						intent.putExtra("imageurl", feed.imglist.size() > 0 ? feed.imglist.get(0).srcimgurl : "");
						
						intent.setClass(TopicDetailActivity.this, WebViewActivity.class);
						startActivity(intent);
					} else {
						intent.putExtra("feedid", feed.feedid);
						intent.setClass(TopicDetailActivity.this, FeedDetailAcitivity.class);
						startActivityForResult(intent, 0);
					}
				}
			}
		});
		initData();
		
		releaseFeedBroadcastReceiver = new ReleaseFeedBroadcastReceiver();
		IntentFilter intentFilter_release = new IntentFilter();
		intentFilter_release.addAction("main_releasefeed_broadcastreceiver");
		// The receiver handles upload status broadcasts for the whole life of the screen and is
		// unregistered in onDestroy.
		registerReceiver(releaseFeedBroadcastReceiver, intentFilter_release);
	}
	
	/**
	 * what 0 carries the ApiRequest response string, matching the code passed in initData, and
	 * what 2 shows the no-network toast.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){
				case 0:
					try {
						String result = (String) msg.obj;
						JSONObject obj = new JSONObject(result);
						// Only a result of "0" changes the list; any other value falls through and
						// only stops the indicators.
						if(obj.getString("result").equals("0")){
							FcircleFeeds fcircleFeeds = CommonUtils.parseJson(result, FcircleFeeds.class);
							if(fcircleFeeds != null){
								// The cursors tested here are the ones sent with the request.
								// After onRefresh both are "", so the list is replaced and the
								// header is updated; after onLoadMore at least one is set, so the
								// page is appended.
								if(!CommonUtils.isEmpty(attelastid) || !CommonUtils.isEmpty(toplastid)){
									list.addAll(fcircleFeeds.data.list);
								}else{
									list.clear();
									list.addAll(fcircleFeeds.data.list);
									topic_feedcount.setText("共计:" + fcircleFeeds.data.topicinfo.count + "条讨论");
									topic_name.setText("#" + fcircleFeeds.data.topicinfo.topicname + "#");
								}
								
								// A full page of the 10 requested items keeps load-more enabled; a
								// page of 7, for example, signals the end and disables it.
								if(fcircleFeeds.data.list.size() >= 10){
									lv_new_feed.setPullLoadEnable(true);
								}else{
									lv_new_feed.setPullLoadEnable(false);
								}
								
								// The cursors from the response are stored for the next initData
								// call to send.
								attelastid = fcircleFeeds.data.attelastid;
								toplastid = fcircleFeeds.data.toplastid;
								adapter.setFeeds(list);
								adapter.notifyDataSetChanged();
							}else{
								// This break leaves only the switch, so the indicators below still
								// stop.
								break;
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case 2:
					CommonUtils.showToast(TopicDetailActivity.this, "网络未连接，请检查您的网络");
					break;
			}
			// Runs after every message, so a pending refresh or load-more never stays spinning.
			lv_new_feed.stopRefresh();
			lv_new_feed.stopLoadMore();
		}
	};
	
	private void initData(){
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("topicid", topicid);
		// The page size here must match the threshold of 10 that the handler uses to enable
		// load-more.
		map.put("count", "10");
		map.put("toplastid", toplastid);
		map.put("attelastid", attelastid);
		new ApiRequest(this, "https://app.backend.example/index.php/Xiucai/feed/getTopicFeedList", map, handler, 0);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
		
		// While RrpApplication reports the foreground state, the wheel replaces the 参与 button; a
		// type 0 broadcast swaps them back.
		if(RrpApplication.getInstance().isInForeground()){
			progressWheelInterpolated.setVisibility(View.VISIBLE);
			tv_right.setVisibility(View.GONE);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		
		if (adapter != null) {
			// Stops any voice playback the adapter started when the screen leaves the foreground.
			adapter.stopVoice();
		}

		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
			case R.id.pw_progress:
				break;
		}
	}

	@Override
	public void onRefresh() {
		// Clearing both cursors makes the next response replace the list instead of appending to
		// it.
		toplastid="";
		attelastid="";
		initData();
	}
	
	int index;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (resultCode == 1) {
				// Subtracting the header count turns the list position into an index into list;
				// for example, position 3 with one header removes element 2.
				list.remove(index - lv_new_feed.getHeaderViewsCount());
				adapter.setFeeds(list);
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

	@Override
	public void onLoadMore() {
		initData();
	}

	class ReleaseFeedBroadcastReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			
			// A missing type defaults to 1, the in-progress branch.
			int type = intent.getIntExtra("type", 1);
			if(type == 0){//上传成功
				
				tv_right.setVisibility(View.VISIBLE);
				// The wheel is reset to 0 so the next upload starts from empty.
				progressWheelInterpolated.setProgress(0);
				progressWheelInterpolated.setVisibility(View.GONE);
			}else if(type == 1){//上传中
				float total = intent.getFloatExtra("total",0);
				// The total > 0 guard avoids dividing by zero; current 30 over total 120 sets
				// 0.25.
				if(total > 0){
					float d = intent.getFloatExtra("current", 0)/intent.getFloatExtra("total", 0);
					progressWheelInterpolated.setProgress(d);
				}
			}
		}
	};
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		//注销上传广播！
		unregisterReceiver(releaseFeedBroadcastReceiver);
	}

}
