/*
 * Lets the user manage circles. The intent carries two serialized lists, joined circles and hot
 * circles, which are shown as grids of names. Tapping a joined circle asks the server to leave it,
 * and tapping a hot one asks to join it. Only one request runs at a time, tracked by pendingCircle
 * and pendingJoin, and on success the handler moves that circle between the two lists. Leaving
 * through back returns result code 98 if any move succeeded and RESULT_CANCELED otherwise.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.DiscoverCommunityBean.Circleinfos;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 频道管理：点我的社群退出，点热门社群加入；有改动时以结果码98返回，首页据此刷新频道
 */
public class ChannelActivity extends Activity implements View.OnClickListener {
	ArrayList<Circleinfos> myList, hotList;
	private ArrayAdapter<String> myAdapter, hotAdapter;
	/**
	 * Set once any join or leave succeeds; decides the result code in onBackPressed.
	 */
	boolean changed = false;
	// 正在提交的社群及其来源列表
	Circleinfos pendingCircle;
	/**
	 * Direction of the pending request: true means pendingCircle moves from hotList to myList on
	 * success.
	 */
	boolean pendingJoin;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != 0) {
				// On a network failure the pending slot is freed so the user can tap again; the
				// lists stay unchanged.
				CommonUtils.showToast(ChannelActivity.this, "网络未连接，请检查您的网络");
				pendingCircle = null;
				return;
			}
			try {
				JSONObject json = new JSONObject((String) msg.obj);
				// pendingCircle is the very object taken from the list at tap time, so remove
				// finds it in its source list.
				if ("0".equals(json.getString("result")) && pendingCircle != null) {
					if (pendingJoin) {
						hotList.remove(pendingCircle);
						myList.add(pendingCircle);
					} else {
						myList.remove(pendingCircle);
						hotList.add(pendingCircle);
					}
					changed = true;
					refreshGrids();
				} else {
					// A result other than "0" shows the server message and leaves both lists as
					// they were.
					CommonUtils.showToast(ChannelActivity.this, json.optString("message"));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Cleared after every reply, including one that fails to parse, so a bad response does
			// not block further taps.
			pendingCircle = null;
		}
	};

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_channel);
		Bundle bundle = getIntent().getExtras();
		// A missing bundle or extra yields an empty list instead of null, so the loops and grids
		// below never see null.
		myList = bundle == null ? null : (ArrayList<Circleinfos>) bundle.getSerializable("my_community");
		hotList = bundle == null ? null : (ArrayList<Circleinfos>) bundle.getSerializable("hot_community");
		if (myList == null) myList = new ArrayList<Circleinfos>();
		if (hotList == null) hotList = new ArrayList<Circleinfos>();
		// 热门里去掉已加入的
		for (Circleinfos mine : myList) {
			for (int i = hotList.size() - 1; i >= 0; i--) {
				if (("" + hotList.get(i).circleid).equals("" + mine.circleid)) hotList.remove(i);
			}
		}

		((TextView) findViewById(R.id.head)).setText("频道管理");
		findViewById(R.id.back).setOnClickListener(this);
		GridView myGrid = (GridView) findViewById(R.id.gv_my_channel);
		GridView hotGrid = (GridView) findViewById(R.id.gv_hot_channel);
		myAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		hotAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
		myGrid.setAdapter(myAdapter);
		hotGrid.setAdapter(hotAdapter);
		myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Grid positions match list positions because refreshGrids adds the names in list
				// order.
				send(myList.get(position), false);
			}
		});
		hotGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				send(hotList.get(position), true);
			}
		});
		refreshGrids();
	}

	/**
	 * Rebuilds both adapters from the lists; ArrayAdapter.add notifies the grid, so the names
	 * mirror myList and hotList in order.
	 */
	final void refreshGrids() {
		myAdapter.clear();
		for (Circleinfos c : myList) myAdapter.add(c.circlename);
		hotAdapter.clear();
		for (Circleinfos c : hotList) hotAdapter.add(c.circlename);
	}

	/**
	 * join为true时加入社群，否则退出社群；一次只提交一个
	 */
	final void send(Circleinfos circle, boolean join) {
		// A tap while a request is pending is ignored, so at most one join or leave is in flight
		// and the handler knows which circle its reply is for.
		if (pendingCircle != null) {
			return;
		}
		pendingCircle = circle;
		pendingJoin = join;
		HashMap<String, String> params = new HashMap<String, String>();
		// Join sends the id as circlelist and leave sends it as circleid; both replies go to the
		// same handler.
		if (join) {
			params.put("circlelist", "" + circle.circleid);
			new ApiRequest(this, "https://app.example/index.php/Xiucai/Circle/addCircle", params, handler, 0);
		} else {
			params.put("circleid", "" + circle.circleid);
			new ApiRequest(this, "https://api.example/index.php/Xiucai/Circle/cancleCircle", params, handler, 0);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.back) {
			onBackPressed();
		}
	}

	@Override
	public void onBackPressed() {
		// 98 tells the caller to reload its channels; with no successful change the caller gets
		// RESULT_CANCELED.
		setResult(changed ? 98 : RESULT_CANCELED);
		finish();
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
