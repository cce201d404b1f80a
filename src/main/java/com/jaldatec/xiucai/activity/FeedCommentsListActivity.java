/*
 * Shows a paged list of comment messages fetched from a remote endpoint, and opens a matching
 * screen when a row is tapped. initData posts the two paging cursors, lastid and xtlastid, with a
 * page size of 10, and the handler parses the reply, appends its rows to commentArr and pushes the
 * list into the adapter. onRefresh clears both cursors before fetching, while onLoadMore reuses
 * the cursors from the previous reply. When a detail screen returns result code 1, the tapped row
 * is removed locally.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.CommentAdapter3;
import com.jaldatec.xiucai.bean.MessageCommetsBean;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.PlaceholderView;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class FeedCommentsListActivity extends Activity implements IXListViewListener {

	@ViewInject(R.id.tv_left)
	private TextView tv_left;
	@ViewInject(R.id.tv_center)
	private TextView tv_center;

	PlaceholderView loadViewHelper;
	ListViewFrame lv_new_feed;
	CommentAdapter3 mesComAdapter;
	/**
	 * Paging cursors sent with every request; each successful reply overwrites both with the
	 * values the server returns.
	 */
	String lastid = "";
	String xtlastid = "0";
	ArrayList<MessageCommetsBean.MesCommentList> commentArr = new ArrayList<MessageCommetsBean.MesCommentList>();

	@OnClick({R.id.tv_left })
	private void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			this.setResult(0);
			finish();
			break;

		}
	}
	
	@Override
	public void onBackPressed() {
		this.setResult(0);
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feed_comment_list_1);
		ViewUtils.inject(this);
		loadViewHelper = new PlaceholderView(findViewById(R.id.lv_new_feed));
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("评论");
		lv_new_feed = (ListViewFrame) findViewById(R.id.lv_new_feed);
		lv_new_feed.setXListViewListener(this);
		lv_new_feed.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// The tapped position is kept so onActivityResult can remove the row; it removes
				// entry index-1, so position 3 maps to commentArr entry 2.
				index = arg2;
				MessageCommetsBean.MesCommentList comment = (MessageCommetsBean.MesCommentList) arg0.getAdapter()
						.getItem(arg2);
				String feedid = comment.feedid;
				String type = comment.type;
				if(CommonUtils.isNotEmpty(feedid)){
					// Type "1" and type "2" open different detail screens, with extra keys
					// "feedid" and "xtfeedid", both for request code 3. Type "4" opens the web
					// view only when jumpurl is non-empty, and without waiting for a result. Any
					// other type does nothing.
					if("1".equals(type)){
						Intent intent = new Intent(FeedCommentsListActivity.this,FeedDetailAcitivity.class);
						intent.putExtra("feedid", feedid);
						startActivityForResult(intent,3);
					}else if("2".equals(type)){
						Intent intent = new Intent(FeedCommentsListActivity.this,TeeDetailAcitivity.class);
						intent.putExtra("xtfeedid", feedid);
						startActivityForResult(intent,3);
					}else if("4".equals(type)&&!TextUtils.isEmpty(comment.jumpurl)){
						Intent intent=new Intent();
						intent.putExtra("feedid", comment.feedid);
						intent.putExtra("touuid", comment.uuid);
						intent.putExtra("url",comment.jumpurl );
						intent.putExtra("title", comment.posttitle);
						intent.putExtra("content", comment.content);
						intent.setClass(FeedCommentsListActivity.this, WebViewActivity.class);
						startActivity(intent);
					}
				}
			}

		});
		mesComAdapter = new CommentAdapter3(this);
		lv_new_feed.setAdapter(mesComAdapter);
		// The dialog is shown before the first request; the handler cancels it on every reply.
		ExitDialog.getInstance(this).show();

		initData();
	}
	
	int index;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		case 3:
			// Only result code 1 from request 3 removes a row; other results leave the list
			// unchanged.
			if(resultCode==1){
				commentArr.remove(index-1);
				mesComAdapter.setData(commentArr);
				mesComAdapter.notifyDataSetChanged();
			}
			break;
		}
		
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs for every message, success or failure, so the dialog and the refresh and
			// load-more indicators always stop.
			loadViewHelper.hide();
			ExitDialog.getInstance(FeedCommentsListActivity.this).cancel();
			lv_new_feed.stopRefresh();
			lv_new_feed.stopLoadMore();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0: {
				MessageCommetsBean bean = CommonUtils.parseJson(
						(String) msg.obj, MessageCommetsBean.class);
				if (bean != null) {
					if (bean.result.equals("0")) {
						// Both cursors empty means the request came from onRefresh, so old rows
						// are dropped before the new page is appended.
						if (CommonUtils.isEmpty(lastid)&&CommonUtils.isEmpty(xtlastid)) {
							commentArr.clear();
						}
						lastid = bean.data.lastid;
						xtlastid = bean.data.xtlastid;
						commentArr.addAll(bean.data.list);
						// A full page of 10 suggests more may exist and enables load-more; a page
						// of 7 disables it.
						if (bean.data.list.size() == 10) {
							lv_new_feed.setPullLoadEnable(true);
						} else {
							lv_new_feed.setPullLoadEnable(false);
						}
					}
					// Runs even when result is not "0", redisplaying the rows already held; the
					// empty placeholder appears only when none have accumulated.
					mesComAdapter.setData(commentArr);
					mesComAdapter.notifyDataSetChanged();
					lv_new_feed.stopRefresh();
					lv_new_feed.stopLoadMore();
					if (commentArr.size() == 0) {
						loadViewHelper.showMessage(R.drawable.icon_no_comment,
								FeedCommentsListActivity.this.getResources()
										.getString(R.string.txt_no_comment));
					}
				}
				break;
			}
			// Any message other than 0 shows the failure view, whose action restarts from the
			// first page through onRefresh.
			default: {
				loadViewHelper
						.showMessageWithAction(R.drawable.icon_request_fail,
								FeedCommentsListActivity.this.getResources()
										.getString(R.string.hint_request_fail),
								new OnClickListener() {

									@Override
									public void onClick(View v) {
										onRefresh();
									}

								});
			}

			}

		}
	};

	private void initData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("count", "10");
		params.put("lastid", lastid);
		params.put("xtlastid", xtlastid);
		new ApiRequest(this, "https://app.example/index.php/Xiucai/Message/getCommentList", params, handler, 0);
	}

	@Override
	public void onRefresh() {
		// Clearing both cursors makes the handler empty the list when the reply arrives.
		lastid = "";
		xtlastid = "";
		initData();
	}

	@Override
	public void onLoadMore() {
		// Keeps the current cursors, so the server continues after the last page received.
		initData();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Analytics page tracking; it is paired with the onPageEnd and onPause calls in onPause.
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
