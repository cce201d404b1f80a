/*
 * Runs a paged user search and returns the chosen user's name to the caller. Each non-blank edit
 * of the search field resets the page to 1, puts a new adapter over the shared userList and sends
 * a request. searchHandler fills userList from the response and switches pull-to-load-more on or
 * off. Refresh and load-more resend the same keyword with page reset to 1 or advanced. Tapping a
 * row returns its username with result code 2 and closes the screen.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.FocusAdapter2;
import com.jaldatec.xiucai.bean.FocusBean;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class PLSearchUser extends Activity implements TextWatcher, View.OnClickListener, AdapterView.OnItemClickListener, ListViewFrame.IXListViewListener {
	private EditText et_search;
	private TextView tv_left, tv_cancel, tv_center;
	ListViewFrame listView;
	/**
	 * Shared by every adapter built in afterTextChanged and by searchHandler, which changes it and
	 * then notifies the current adapter.
	 */
	ArrayList<FocusBean.Focus> userList = new ArrayList<FocusBean.Focus>();
	FocusAdapter2 userAdapter;
	/**
	 * One-based page number sent with each request. It is reset to 1 for a new keyword or a
	 * refresh and raised by one for load-more.
	 */
	int page = 1;
	private String keyword = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_userlist);
		initView();
	}

	private void initView() {
		et_search = (EditText) findViewById(R.id.et_search);
		et_search.addTextChangedListener(this);
		listView = (ListViewFrame) findViewById(R.id.mPullRefreshListView);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("选择提醒的人");
		tv_left.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.tv_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		keyword = et_search.getText().toString().trim();
		// Blank or whitespace-only input sends no request and leaves the list and page as they
		// were.
		if (keyword.length() > 0) {
			page = 1;
			// A fresh adapter is built for each keyword over the same userList, and it is also
			// given the keyword itself.
			userAdapter = new FocusAdapter2(PLSearchUser.this, userList, keyword);
			listView.setAdapter(userAdapter);
			search();
		}
	}

	@SuppressWarnings("all")
	private void search() {
		@SuppressWarnings("rawtypes")
		HashMap map = new HashMap();
		// The page size of 10 here is the same threshold searchHandler uses to decide whether more
		// pages may exist.
		map.put("count", "10");
		map.put("keyword", keyword);
		map.put("page", page + "");
		new ApiRequest(PLSearchUser.this,
				"https://app.jaldatec.net/index.php/Xiucai/Search/searchUser", map,
				searchHandler, 0);
	}

	private Handler searchHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(result)) {
					FocusBean focusBean = CommonUtils.parseJson(result, FocusBean.class);
					if (focusBean != null) {
						// Page 1 clears the old rows so a new search or refresh replaces them.
						// Later pages append to what is already shown.
						if (page == 1) {
							userList.clear();
						}
						String code = focusBean.result;
						String msg1 = focusBean.message;
						if (CommonUtils.isNotEmpty(code) && code.equals("0")) {
							if (focusBean.data.userlist != null) {
								userList.addAll(focusBean.data.userlist);
							}
							// A full page suggests more rows may exist. For example, 10 rows keep
							// load-more on, while 7 rows or a missing list turn it off.
							if (focusBean.data.userlist != null && focusBean.data.userlist.size() >= 10) {
								listView.setPullLoadEnable(true);
							} else {
								listView.setPullLoadEnable(false);
							}
							userAdapter.notifyDataSetChanged();
							// Both indicators are stopped because this handler serves refresh and
							// load-more alike.
							listView.stopRefresh();
							listView.stopLoadMore();
						} else {
							ToastUtil.showShortToast(PLSearchUser.this, msg1);
						}
					}
				}
				break;

			default:
				break;
			}
		};
	};

	@Override
	public void onRefresh() {
		page = 1;
		search();
	}

	@Override
	public void onLoadMore() {
		page++;
		search();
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
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(parent == listView) {
			// The row is read from the list's adapter at the tapped position, and its username is
			// sent back with result code 2.
			FocusBean.Focus mFocus = (FocusBean.Focus)parent.getAdapter().getItem(position);
			if (mFocus != null) {
				Intent mIntent = new Intent();
				mIntent.putExtra("username", mFocus.username);
				setResult(2, mIntent);
				finish();
			}
		}
	}
	
}
