/*
 * Lists tee feeds of one type and kind, which come from the launching intent's extras along with
 * the title. The list is paged through lastid. initData either posts a delayed offline message or
 * requests the next ten items, and the handler merges each page into list and passes it to the
 * adapter. The header's right button opens the designer for this type, and tapping an item opens
 * its detail screen once a login check passes.
 */
package com.jaldatec.xiucai.activity;

import android.annotation.SuppressLint;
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.MoreTeeAdapter;
import com.jaldatec.xiucai.bean.MoreTeeBean;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MoreTeeAcitivity extends Activity implements IXListViewListener{
	ListViewFrame lv_tee;
	private String title;
	private String type;
	private String kind;
	MoreTeeAdapter adapter;
	/**
	 * Starts out null, so the first request sends a null cursor; onRefresh later resets it to "".
	 */
	String lastid;
	MoreTeeBean bean;
	List<Feed> list = new ArrayList<Feed>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_tee);
		Bundle bundle = getIntent().getExtras();
		title = bundle.getString("desc");
		type = bundle.getString("type");
		kind = bundle.getString("kind");
		initView();
		initData();
	}
	private void initData() {
		// When offline, message 2 is posted after 1000 ms, so the toast and the indicator reset
		// both go through the handler.
		if(CommonUtils.isNetworkUnavailable(this)){
			Message msg =new Message();
			msg.what=2;
			handler.sendMessageDelayed(msg, 1000);
		}else{
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("count", "10");
			map.put("lastid", lastid);
			map.put("type", type);
			map.put("kind", kind);
			new ApiRequest(this, "https://app.service.example/index.php/Xiucai/XTee/getMoreXTList",map, handler, 0);
		}	
	}
	@SuppressLint("ResourceAsColor")
	private void initView() {
		TextView tv = (TextView)findViewById(R.id.tv_middleTitle);
		tv.setText(title);
		findViewById(R.id.tv_left).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// 设计这一类的商品
		findViewById(R.id.tv_right).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MoreTeeAcitivity.this, DesignTshirtActivity.class).putExtra("type", type));
			}
		});
		lv_tee = (ListViewFrame)findViewById(R.id.lv_tee);
		lv_tee.setXListViewListener(this);
		// Image loading pauses while the list is touch-scrolled but continues during flings.
		lv_tee.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(),true, false));
		adapter = new MoreTeeAdapter(MoreTeeAcitivity.this, kind);
		lv_tee.setAdapter(adapter);
		lv_tee.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Nothing happens unless LoginChecker.checkLogin returns true, and an item the
				// adapter returns as null is ignored.
				if(LoginChecker.checkLogin(MoreTeeAcitivity.this)){
					Intent intent = new Intent();
					Feed feed = (Feed) parent.getAdapter().getItem(position);
					if(feed!=null){
						intent.putExtra("xtfeedid", feed.feedid);
						intent.setClass(MoreTeeAcitivity.this,TeeDetailAcitivity.class);
						startActivityForResult(intent, 0);
					}
				}
			}
		});
	}
	private Handler handler = new Handler(){		
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				try {
					String data = (String) msg.obj;
					JSONObject json = new JSONObject(data);
					// The result field is checked on the raw JSON before mapping to MoreTeeBean;
					// any result other than "0" leaves the list untouched.
					if(json.getString("result").equals("0")){
						bean = CommonUtils.parseJson(data, MoreTeeBean.class);
						if(bean!=null){	
							if(CommonUtils.isEmpty(lastid)){
								list.clear();
								list.addAll(bean.data.list);
							}else{
								list.addAll(bean.data.list);
							}
							// Uses the size of the accumulated list rather than the size of the
							// page, so load-more stays on once any item has loaded.
							if(list.size()>0){
								lv_tee.setPullLoadEnable(true);
							}else{
								lv_tee.setPullLoadEnable(false);
							}
							lastid = bean.data.lastid;
							adapter.setList(list);
							adapter.notifyDataSetChanged();
						}else{
							// This break leaves the switch, so the indicator stops below still
							// run.
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					// Reached when the reply is not valid JSON or has no "result" field.
					CommonUtils.showToast(MoreTeeAcitivity.this, "数据加载失败，请稍后重试");
				}
				break;
			case 2:
				CommonUtils.showToast(MoreTeeAcitivity.this, "网络未连接，请检查您的网络");
				break;
			default:
				break;
			}	
			// Runs after every message case, including success, the offline message and the
			// null-bean break.
			lv_tee.stopRefresh();
			lv_tee.stopLoadMore();
		}
	};
	@Override
	public void onRefresh() {
		// Clearing the cursor makes the handler replace the list instead of appending to it.
		lastid = "";
		initData();
	}
	@Override
	public void onLoadMore() {
		initData();
	}
}
