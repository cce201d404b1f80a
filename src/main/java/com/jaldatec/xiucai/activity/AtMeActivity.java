/*
 * Shows a paged list of @-mention messages. initData sends the page size and the lastid cursor
 * through ApiRequest; the handler parses the reply into AtBean, appends the rows to list, stores
 * the new cursor and turns pull-to-load-more on only when a full page came back. onRefresh clears
 * the cursor so the handler replaces the list, while onLoadMore keeps it so the next page is
 * appended. Tapping a row opens a tee, task or feed detail screen chosen by the row's type. Any
 * reply other than id 0 shows an error placeholder whose action restarts from the first page.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.AtMessageAdapter;
import com.jaldatec.xiucai.bean.AtBean;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.PlaceholderView;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @我的消息列表
 * 
 */
public class AtMeActivity extends Activity implements IXListViewListener {
	AtMessageAdapter adapter;
	PlaceholderView loadViewHelper;
	ListViewFrame lv_new_feed;
	AtBean bean;
	private int index;
	private TextView tv_center;
	private TextView tv_left;
	/**
	 * Holds every row loaded so far across pages; the adapter is given this same list after each
	 * reply.
	 */
	ArrayList<AtBean.At> list = new ArrayList<AtBean.At>();
	/**
	 * Paging cursor sent to the server; an empty value means the first page and makes the handler
	 * clear list first.
	 */
	String lastid = "";
	/**
	 * Page size sent as count, and the size a reply must reach for more pages to be offered.
	 */
	int count = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atme);
		initViews();

	}
	/***
	 * 初始化View的代码写在这个方法中 
	 */
	private void initViews() {
		tv_left = (TextView) this.findViewById(R.id.btn_back);
		tv_left.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Result code 0 equals RESULT_CANCELED, so a caller sees this exit as cancelled.
				AtMeActivity.this.setResult(0);
				AtMeActivity.this.finish();
			}

		});
		this.findViewById(R.id.cn_return).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				AtMeActivity.this.setResult(0);
				AtMeActivity.this.finish();
			}
		});
		
		tv_center = (TextView) this.findViewById(R.id.tv_center);
		tv_center.setText("@我的");
		// The placeholder wraps the list view; the handler hides it on every reply before deciding
		// what to show.
		loadViewHelper = new PlaceholderView(findViewById(R.id.lv_new_feed));
		lv_new_feed = (ListViewFrame) this.findViewById(R.id.lv_new_feed);
		lv_new_feed.setXListViewListener(this);
		lv_new_feed.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				AtBean.At feedid = (AtBean.At) arg0.getAdapter().getItem(arg2);
				String feedId = feedid.feedid;
				String types = feedid.type;
				
				if(CommonUtils.isNotEmpty(feedId)){
					// Type "2" opens the tee detail with xtfeedid, type "3" the task detail with
					// taskid, and any other type the feed detail with feedid, started for a result
					// with request code 3.
					if("2".equals(types)){
						Intent intent = new Intent(AtMeActivity.this,
								TeeDetailAcitivity.class);
						intent.putExtra("xtfeedid", feedId);
						startActivity(intent);
					}else if("3".equals(types)){
						Intent intent = new Intent();
						intent.putExtra("taskid",feedId);
						intent.setClass(AtMeActivity.this, TaskDetailAcitivity.class);
						startActivity(intent);
					}else{
						Intent intent = new Intent(AtMeActivity.this,
								FeedDetailAcitivity.class);
						intent.putExtra("feedid", feedId);
						startActivityForResult(intent, 3);	
					}
				}
			}

		});
		adapter = new AtMessageAdapter(this);
		lv_new_feed.setAdapter(adapter);
		// The loading dialog stays up until the first reply, when the handler cancels it.
		ExitDialog.getInstance(this).show();
		initData();

	}
	/***
	 * 初始化数据的代码写在这个方法中 
	 */
	private void initData() {
		HashMap<String, String> params = new HashMap<String, String>();

		// With count 10 and lastid "" the first request asks for the newest ten rows.
		params.put("count", count + "");
		params.put("lastid", lastid);
		new ApiRequest(this, "https://app.example/index.php/Xiucai/Message/getAtList", params, handler, 0);

	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			// Hiding the placeholder and cancelling the dialog first means both are cleared
			// whether the reply succeeded or failed.
			loadViewHelper.hide();
			ExitDialog.getInstance(AtMeActivity.this).cancel();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				String data = (String) msg.obj;
				bean = CommonUtils.parseJson(data, AtBean.class);
				// If parsing yields null, nothing else in this case runs.
				if (bean != null) {
					if (bean.result.equals("0")) {
						// An empty cursor marks a fresh load, so old rows are dropped before
						// appending and a refresh does not duplicate entries.
						if (CommonUtils.isEmpty(lastid)) {
							list.clear();
						}

						lastid = bean.data.lastid;
						list.addAll(bean.data.list);
						// With count 10, a reply of 10 rows enables loading more, while 7 rows
						// marks the last page and disables it.
						if (bean.data.list.size() == count) {
							lv_new_feed.setPullLoadEnable(true);
						} else {
							lv_new_feed.setPullLoadEnable(false);
						}
					}
					adapter.setItems(list);
					adapter.notifyDataSetChanged();
					lv_new_feed.stopRefresh();
					lv_new_feed.stopLoadMore();

					// Shown only when no rows exist at all, including after a non-"0" result on a
					// first load.
					if (list.size() == 0) {
						loadViewHelper.showMessage(
								R.drawable.pic_img_tippointer_despair,
								getResources().getString(R.string.pic_none));
					}
				}
				break;
			default:
				// Tapping the error view calls onRefresh, which resets the cursor and reloads from
				// the first page.
				loadViewHelper.showMessageWithAction(
						R.drawable.pic_img_tippointer_broke,
						getResources().getString(R.string.service_error),
						new View.OnClickListener() {

							@Override
							public void onClick(View view) {
								onRefresh();
							}
						});
				break;
			}
		}
	};

	@Override
	public void onRefresh() {
		// Clearing the cursor makes the handler treat the reply as a first page and clear list.
		lastid = "";
		initData();
	}

	@Override
	public void onLoadMore() {
		// Keeps lastid from the previous reply, so the server returns the page after the last row
		// shown.
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 友盟统计
		MobclickAgent.onPageStart(getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 友盟统计
		MobclickAgent.onPageEnd(getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}
}
