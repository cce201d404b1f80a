/*
 * Searches users, circles and articles by keyword, and suggests hot keywords. initView loads the
 * hot keywords through searchHotHandler as rows of two. Tapping a keyword or submitting the field
 * sets keyword, resets page to 1, installs a new FeedSearchAdapter and calls search. searchHandler
 * then merges the reply into the three shared lists. Users and circles fill grids in the list
 * header; articles fill the pull list. Pull-to-refresh restarts at page 1; load-more advances
 * page, and the handler rolls it back if the reply fails.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.CircleSearchAdapter;
import com.jaldatec.xiucai.adapter.FeedSearchAdapter;
import com.jaldatec.xiucai.adapter.UserSearchAdapter;
import com.jaldatec.xiucai.bean.HotSearchInfo;
import com.jaldatec.xiucai.bean.SearchBean;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class SearchActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener, IXListViewListener {
	/**
	 * These lists accumulate across pages and are cleared only when a page-1 reply arrives;
	 * feedAdpater is built on feedlist itself.
	 */
	ArrayList<SearchBean.Data.SearchUser> userlist = new ArrayList<SearchBean.Data.SearchUser>();
	ArrayList<SearchBean.Data.SearchCircle> circlelist = new ArrayList<SearchBean.Data.SearchCircle>();
	ArrayList<SearchBean.Data.SearchFeed> feedlist = new ArrayList<SearchBean.Data.SearchFeed>();
	UserSearchAdapter userAdpater;
	FeedSearchAdapter feedAdpater;
	CircleSearchAdapter circleAdpater;
	/**
	 * One-based page number, sent as text by search and adjusted by onRefresh, onLoadMore and the
	 * error branch.
	 */
	int page = 1;// 分页控制
	String keyword = "";// 搜索的关键字
	SearchBean bean;
	EditText et_search;
	private TextView tv_cancel;
	ListViewFrame listView;
	GridView gridView, gridview_community;
	TextView tvUser, tvCircle;
	LinearLayout ll_hot, ll_hot_title;
	HotSearchInfo info;

	/**
	 * Rebuilds the hot keyword rows from scratch on each successful reply; unlike searchHandler it
	 * does not check the string for emptiness before parsing.
	 */
	private Handler searchHotHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				final String result = (String) msg.obj;
				info = CommonUtils.parseJson(result,
						HotSearchInfo.class);
				if (info != null) {
					String code = info.result;
					if (CommonUtils.isNotEmpty(code) && code.equals("0")) {
						ll_hot.removeAllViews();
						if (info.data.list.size() > 0) {
							// Each row takes two keywords, so the count is halved with integer
							// division, e.g. five keywords make two rows and the fifth is not
							// shown.
							for (int i = 0; i < info.data.list.size() / 2; i++) {
								// Copy of the loop index that the anonymous click listeners can
								// capture; they look up the keyword in info when clicked.
								final int temp = i;
								View view = LayoutInflater.from(
										SearchActivity.this).inflate(
										R.layout.item_hots, null);
								LinearLayout ll_left = (LinearLayout) view
										.findViewById(R.id.ll_left);
								LinearLayout ll_right = (LinearLayout) view
										.findViewById(R.id.ll_right);
								TextView txt_left = (TextView) view
										.findViewById(R.id.btn_left);
								TextView txt_right = (TextView) view
										.findViewById(R.id.tv_title2);
								TextView icon_left = (TextView) view
										.findViewById(R.id.icon_left);
								TextView icon_right = (TextView) view
										.findViewById(R.id.icon_right);
								txt_left.setText(info.data.list.get(i * 2).keyword);
								txt_right.setText(info.data.list.get(i * 2 + 1).keyword);
								ll_left.setOnClickListener(new View.OnClickListener() {

									@Override
									public void onClick(View arg0) {
										keyword = info.data.list
												.get(temp * 2).keyword;
										page = 1;
										feedAdpater = new FeedSearchAdapter(
												SearchActivity.this, feedlist,
												keyword);
										listView.setAdapter(feedAdpater);
										search();
									}
								});
								ll_right.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View arg0) {
										keyword = info.data.list.get(
												temp * 2 + 1).keyword;
										page = 1;
										feedAdpater = new FeedSearchAdapter(
												SearchActivity.this, feedlist,
												keyword);
										listView.setAdapter(feedAdpater);
										search();
									}
								});

								// A hotflag of "2" shows the row's hot icon; any other value,
								// including null, hides it.
								if ("2".equals(info.data.list.get(i * 2).hotflag)) {
									icon_left.setVisibility(View.VISIBLE);
								} else {
									icon_left.setVisibility(View.GONE);
								}
								if ("2".equals(info.data.list.get(i * 2 + 1).hotflag)) {
									icon_right.setVisibility(View.VISIBLE);
								} else {
									icon_right.setVisibility(View.GONE);
								}
								ViewGroup vg = (ViewGroup) view.getParent();
								if (vg != null) {
									vg.removeAllViews();
								}
								ll_hot.addView(view);
							}
						}
						// The title is shown after any successful reply, even when the keyword
						// list is empty.
						ll_hot_title.setVisibility(View.VISIBLE);
					}
				}
				break;
			default:
				break;
			}
		}
	};
	private Handler searchHandler = new Handler() {
		public void handleMessage(Message msg) {
			final String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(result)) {
					bean = CommonUtils.parseJson(result,
							SearchBean.class);
					if (bean != null) {
						// Lists are cleared before the result code is checked, so a failed
						// first-page reply still empties them.
						if (page == 1) {
							circlelist.clear();
							userlist.clear();
							feedlist.clear();
						}
						String code = bean.result;
						String message = bean.message;
						if (CommonUtils.isNotEmpty(code) && code.equals("0")) {

							ll_hot.setVisibility(View.GONE);
							ll_hot_title.setVisibility(View.GONE);
							userlist.addAll(bean.data.userlist);
							feedlist.addAll(bean.data.feedlist);
							circlelist.addAll(bean.data.circlelist);
							// Load-more stays enabled only while the latest page returned at least
							// one article.
							if (bean.data.feedlist.size() > 0) {
								listView.setPullLoadEnable(true);
							}
							else {
								listView.setPullLoadEnable(false);
							}
							// 用户搜索结果
							if (userlist != null && userlist.size() > 0) {
								tvUser.setVisibility(View.VISIBLE);
								gridView.setVisibility(View.VISIBLE);
								// The user and circle grids get new adapters over the whole
								// accumulated lists on every successful page.
								userAdpater = new UserSearchAdapter(
										SearchActivity.this, userlist, keyword);
								gridView.setAdapter(userAdpater);
							} else {
								tvUser.setVisibility(View.GONE);
								gridView.setVisibility(View.GONE);
							}

							// 圈子搜索结果
							if (circlelist != null && circlelist.size() > 0) {
								tvCircle.setVisibility(View.VISIBLE);
								gridview_community.setVisibility(View.VISIBLE);
								circleAdpater = new CircleSearchAdapter(
										SearchActivity.this, circlelist, keyword);
								gridview_community.setAdapter(circleAdpater);
							} else {
								tvCircle.setVisibility(View.GONE);
								gridview_community.setVisibility(View.GONE);
							}

							//文章
							if (bean.data.feedlist != null
									&& bean.data.feedlist.size() >= 0) {
								feedAdpater.setFeeds(feedlist);
								feedAdpater.notifyDataSetChanged();
							}
							// Both pull gestures are ended here and on an error result.
							listView.stopRefresh();
							listView.stopLoadMore();
						} else {
							
								ToastUtil.showShortToast(SearchActivity.this,
										message);
								listView.stopRefresh();
								listView.stopLoadMore();
								// Undoes the increment made by onLoadMore, so the next load-more
								// asks for the same page again. For example, if page 3 fails, page
								// drops back to 2 and the retry requests 3.
								if (page > 1) {
									page--;
								}
							
						}
					}
				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		initView();
	}

	private void initView() {
		findViewById(R.id.btn_left).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
		LayoutInflater inflater = LayoutInflater.from(this);
		// The header holds both grids and is added to listView, so article rows sit after it in
		// the list's positions.
		View headerView = inflater.inflate(R.layout.item_search_top, null);
		gridView = (GridView) headerView.findViewById(R.id.gridView);
		gridView.setOnItemClickListener(this);
		tvUser = (TextView) headerView.findViewById(R.id.tvUser);
		gridview_community = (GridView) headerView
				.findViewById(R.id.gridview_community);
		gridview_community.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapter, View arg1,
					int postion, long id) {
				Intent intent = new Intent(SearchActivity.this,CircleDetailActivity.class);

				// The circle comes from the grid's own adapter at the tapped position; no screen
				// opens if it is null.
				SearchBean.Data.SearchCircle searchCircle= (SearchBean.Data.SearchCircle) adapter.getAdapter().getItem(postion);
				if(searchCircle!=null){
					intent.putExtra("circleid", searchCircle.circleid);
					startActivity(intent);
				}
				
			}
		});
		tvCircle = (TextView) headerView.findViewById(R.id.tvCircle);
		et_search = (EditText) findViewById(R.id.et_search);
		et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is handled. It hides the keyboard and consumes
				// the event even when the trimmed keyword is empty and no search starts.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					((InputMethodManager) et_search.getContext()
							.getSystemService(Context.INPUT_METHOD_SERVICE))
							.hideSoftInputFromWindow(getCurrentFocus()
									.getWindowToken(),
									InputMethodManager.HIDE_NOT_ALWAYS);
					keyword = et_search.getText().toString().trim();
					if (keyword.length() > 0) {
						page = 1;

						feedAdpater = new FeedSearchAdapter(
								SearchActivity.this, feedlist, keyword);
						listView.setAdapter(feedAdpater);
						search();
					}
					return true;
				}
				return false;
			}
		});
		listView = (ListViewFrame) findViewById(R.id.listView);
		tv_cancel = (TextView) findViewById(R.id.tv_cancel);
		ll_hot = (LinearLayout) findViewById(R.id.ll_hot);

		ll_hot_title = (LinearLayout) findViewById(R.id.ll_hot_title);
		tv_cancel.setOnClickListener(this);
		listView.addHeaderView(headerView);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);
		initData();
	}

	private void initData() {
		HashMap<String, String> params = new HashMap<String, String>();
		new ApiRequest(
				this,
				"https://app.example/index.php/Xiucai/search/getHotKeyword", params,
				searchHotHandler, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Requests ten results for the current keyword and page fields, so callers must set both
	 * before calling. The reply is handled by searchHandler.
	 */
	final void search() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("count", "10");

		params.put("keyword", keyword);
		params.put("page", "" + page);
		new ApiRequest(
				this,
				"https://app.example/index.php/Xiucai/Search/search", params,
				searchHandler, 0);
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes searchHandler clear the lists before adding the new results.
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
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	/**
	 * Shared by listView and the user grid; the AdapterView argument is compared by identity to
	 * tell which one was tapped.
	 */
	@Override
	public void onItemClick(AdapterView<?> adapter, View arg1, int postion,
			long arg3) {
		if (adapter == listView) {
			if (postion <= feedlist.size() + 2) {
				SearchBean.Data.SearchFeed feed = (SearchBean.Data.SearchFeed) adapter.getAdapter().getItem(
						postion - 1);
				if (feed != null)
					startActivity(new Intent(this, FeedDetailAcitivity.class)
							.putExtra("feedid", "" + feed.feedid));
			}
		} else if (adapter == gridView) {

			// The user grid has no header, so its position indexes userlist directly.
			startActivity(new Intent(this, UserInfoActivity.class).putExtra(
					"touuid", "" + userlist.get(postion).uuid));
		}
	}
}
