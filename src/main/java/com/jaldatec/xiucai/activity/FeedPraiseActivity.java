/*
 * Shows a paged list of reward messages fetched from the server and opens a detail screen for the
 * tapped entry. onCreate injects the views, wires the list and its adapter, shows a loading dialog
 * and sends the first request. FeedPraiseHandler receives the reply and writes straight into this
 * activity's package-visible fields: commentArr, the three paging cursors, the adapter and the
 * list view. Refresh blanks the cursors so the handler restarts the list, while load-more resends
 * the cursors left by the last reply. A detail screen opened for result can ask for the tapped
 * entry to be removed.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.RewardListAdapter;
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

public class FeedPraiseActivity extends Activity implements
		IXListViewListener {

	/**
	 * Paging cursor taken from the last successful reply. Null or empty means the next reply
	 * replaces commentArr instead of appending to it.
	 */
	String lastid;
	RewardListAdapter mesComAdapter;
	@ViewInject(R.id.lv_new_feed)
	ListViewFrame lv_new_feed;
	ArrayList<MessageCommetsBean.MesCommentList> commentArr = new ArrayList<MessageCommetsBean.MesCommentList>();
	@ViewInject(R.id.tv_center)
	private TextView tv_center;
	/**
	 * One of two further cursors sent alongside lastid. The handler overwrites all three together.
	 */
	String signinlastid;
	String sharelastid;
	@ViewInject(R.id.tv_left)
	private TextView tv_left;
	PlaceholderView loadViewHelper;
	int index;
	/**
	 * Both the back label and the system back key close with RESULT_CANCELED, so a caller that
	 * started this screen for result sees no change.
	 */
	@OnClick(R.id.tv_left)
	private void onClick(View view){
		switch (view.getId()) {
		case R.id.tv_left:
			setResult(RESULT_CANCELED);
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onBackPressed(){
		setResult(RESULT_CANCELED);
		finish();
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_listview_frame);
		ViewUtils.inject(this);
		tv_center.setText("打赏消息");
		// The handler uses this helper to hide the placeholder or to show empty and failure
		// messages over the list.
		loadViewHelper = new PlaceholderView(findViewById(R.id.lv_new_feed));
		lv_new_feed=(ListViewFrame) findViewById(R.id.lv_new_feed);
		lv_new_feed.setXListViewListener(this);
		lv_new_feed.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent,
									final View view, int position, long id) {
				// Saved so that onActivityResult can find the row that was opened.
				index=position;
				MessageCommetsBean.MesCommentList commentList = (MessageCommetsBean.MesCommentList) parent
						.getAdapter().getItem(position);
				String feedid = commentList.feedid;
				String type=commentList.type;
				// Routing works as follows. With an empty feedid nothing opens. Type "6" opens
				// TeeDetailAcitivity, and "7" opens TaskDetailAcitivity with the id sent as
				// taskid. Type "8" with a non-empty jumpurl opens WebViewActivity. Every other
				// case, including "8" without a jumpurl, opens FeedDetailAcitivity.
				if (CommonUtils.isNotEmpty(feedid)) {
					if ("6".equals(type)) {
						Intent mIntent = new Intent(FeedPraiseActivity.this,
								TeeDetailAcitivity.class);
						mIntent.putExtra("xtfeedid", feedid);
						startActivity(mIntent);
						return;
					}
					if("7".equals(type)){
						Intent intent=new Intent();
						intent.putExtra("taskid", feedid);
						intent.setClass(FeedPraiseActivity.this, TaskDetailAcitivity.class);
						startActivity(intent);
					} else if("8".equals(type)&&!TextUtils.isEmpty(commentList.jumpurl)){
						Intent intent = new Intent();
						intent.putExtra("feedid", commentList.feedid);
						intent.putExtra("touuid", commentList.uuid);
						intent.putExtra("url", commentList.jumpurl);
						intent.putExtra("title", commentList.posttitle);
						intent.putExtra("content", commentList.content);
						intent.setClass(FeedPraiseActivity.this, WebViewActivity.class);
						startActivity(intent);
					} else {
						Intent mIntent = new Intent(FeedPraiseActivity.this,
								FeedDetailAcitivity.class);
						mIntent.putExtra("feedid", feedid);
						// Only this route waits for a result; onActivityResult matches request
						// code 3.
						startActivityForResult(mIntent, 3);
					}

				}

			}
		});
		mesComAdapter = new RewardListAdapter(FeedPraiseActivity.this);
		lv_new_feed.setAdapter(mesComAdapter);
		// Shown before the first request; the handler cancels it on every reply, success or
		// failure.
		ExitDialog.getInstance(FeedPraiseActivity.this).show();
		initData();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 3:{
				// A resultCode of 1 from the detail screen removes the element at the clicked
				// position less one, then rebinds the adapter. For example, a tap on position 3
				// removes commentArr index 2.
				if (resultCode==1) {
					commentArr.remove(index-1);
					mesComAdapter.setData(commentArr);
					mesComAdapter.notifyDataSetChanged();
				}
			}break;

		}
	}
	/**
	 * Asks for 10 entries after the current cursors. On the first load the cursors are null and go
	 * into the map as they are. The reply goes to handler, whose case 0 parses the String it
	 * carries.
	 */
	private void initData() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("count", "10");
		params.put("lastid", lastid);
		params.put("signinlastid", signinlastid);
		params.put("sharelastid", sharelastid);
		new ApiRequest(FeedPraiseActivity.this,
				"https://app.example/index.php/Xiucai/Message/getTipList", params,
				handler, 0);
	}
	@Override
	public void onRefresh() {
		// Blanking every cursor makes the handler clear commentArr before adding the reply, so
		// refresh starts again from the first page.
		signinlastid="";
		sharelastid="";
		lastid="";
		initData();
	}

	@Override
	public void onLoadMore() {
		initData();
	}
	/**
	 * The field initializer runs before onCreate, so the handler exists before initData first
	 * passes it on.
	 */
	private Handler handler = new FeedPraiseHandler(this);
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
