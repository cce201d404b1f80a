/*
 * Lists the current user's friends page by page so some can be picked and invited into the circle
 * whose id arrives in the "circleid" extra. initData posts the user's id, the paging cursor lastid
 * and type to the friend endpoint. handler appends each page to list, feeds the adapter and stores
 * the next cursor, and pull-to-refresh and load-more reuse the same path. Users returned from
 * another screen through onActivityResult collect in searchList and appear as rows in a list
 * header. Tapping the right title button merges the adapter's selection with searchList and posts
 * both to the invite endpoint, whose reply goes to inviteHandler.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.FriendInviteAdapter;
import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.FriendInviteInfo;
import com.jaldatec.xiucai.bean.SearchBean;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LogUtil;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.PlaceholderView;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;
import com.jaldatec.xiucai.utils.ToastUtil;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.ListViewFrame;
import com.jaldatec.xiucai.view.ListViewFrame.IXListViewListener;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class FridendInviteListActivity extends Activity implements
		OnClickListener, IXListViewListener {

	PlaceholderView loadViewHelper;
	FriendInviteAdapter adapter;
	ListViewFrame lv_myfans;
	/**
	 * Friends accumulated across pages; handler clears it only when lastid is empty, that is on
	 * the first page or after a refresh.
	 */
	ArrayList<FriendInviteInfo.Friend> list = new ArrayList<FriendInviteInfo.Friend>();
	/**
	 * Paging cursor sent with each request; empty means start from the first page, and each
	 * response replaces it with the server's next value.
	 */
	String lastid = "";
	TextView tv_center, tv_left, tv_right;
	/**
	 * Sent alongside lastid and replaced by the server's type after each response, so the server
	 * decides which sequence the next page continues.
	 */
	String type = "0";
	private RelativeLayout layout_search;
	private LinearLayout user_list_head;
	private LinearLayout ll_search_result;

	private ArrayList<SearchBean.Data.SearchUser> userlist;
	ImageView iv_user_img, iv_invite;

	TextView tv_user_name;
	private String searchid;

	private String circleid;

	private String friendids;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		circleid = getIntent().getStringExtra("circleid");
		initView();
		initListener();
		ExitDialog.getInstance(this).show();
		initData();
	}

	/**
	 * Set once the search-result header has been added, so later results never add head a second
	 * time.
	 */
	boolean flag = false;

	private void initView() {
		setContentView(R.layout.activity_fridend_invite_list);

		// head is inflated here but only attached to the list in onActivityResult once data comes
		// back.
		head = View.inflate(this, R.layout.lv_item_user_list, null);
		user_list_head = (LinearLayout) head.findViewById(R.id.user_list_head);
		ll_search_result = (LinearLayout) head.findViewById(R.id.ll_search_result);
		// The placeholder wraps the list view to show empty or failure messages in its place.
		loadViewHelper = new PlaceholderView(findViewById(R.id.lv_myfans));
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_right.setText("完成");

		lv_myfans = (ListViewFrame) findViewById(R.id.lv_myfans);
		tv_center = (TextView) findViewById(R.id.tv_center);

		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_center.setText("邀请好友");
		lv_myfans.setXListViewListener(this);
		adapter = new FriendInviteAdapter(this);

		lv_myfans.setAdapter(adapter);

	}

	/**
	 * @see 控件监听事件
	 * */
	private void initListener() {
		tv_left.setOnClickListener(this);
		tv_right.setOnClickListener(this);
		// 好友列表item点击事件
		lv_myfans.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v,
									final int position, long id) {

				// A tapped friend opens their profile only when online and logged in; offline
				// shows a toast, and a logged-out user gets no navigation here.
				if (CommonUtils.isNetworkUnavailable(FridendInviteListActivity.this)) {
					CommonUtils.showToast(FridendInviteListActivity.this,
							"网络未连接，请检查您的网络");
				} else {
					if (LoginChecker.isLoggedIn(FridendInviteListActivity.this)) {
						Intent intent = new Intent();

						// The friend is read from the list's own adapter at the tapped position,
						// and its uuid is passed as "touuid".
						intent.putExtra("touuid", ((FriendInviteInfo.Friend) parent
								.getAdapter().getItem(position)).uuid);
						intent.setClass(FridendInviteListActivity.this,
								UserInfoActivity.class);					
						startActivity(intent);
						overridePendingTransition(R.anim.slide_in_right,
								R.anim.slide_out_left);
					}
				}
			}
		});// end of lv_myfans item click
	}

	/**
	 * @see 网络请求操作
	 * */
	private void initData() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("touuid", RrpApplication.getInstance().getUuid());
		map.put("lastid", lastid);
		// Page size 20 matches the threshold handler uses to decide whether more pages may exist.
		map.put("count", "20");
		map.put("type", type);
		new ApiRequest(this, "https://app.server.example/index.php/Xiucai/Circle/getMyFriend",
				map, handler, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.tv_right:
			// The invite list is the adapter's selected uuid string with each search-result uuid
			// appended after a space; for example, search users "u1" and "u2" add " u1 u2".
			friendids = adapter.selectedUuids;
			LogUtil.log(friendids);
			String search_ids = "";
			for (int i = 0; i < searchList.size(); i++) {
				search_ids += " " + searchList.get(i).uuid;
			}
			ProgressDialogHelper.showProgressDialog(
					FridendInviteListActivity.this, "正在邀请",
					R.drawable.progressbar);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("circleid", circleid);
			map.put("friendlist", friendids + search_ids);
			map.put("type", "0");
			new ApiRequest(FridendInviteListActivity.this,
					"https://app.server.example/index.php/Xiucai/Circle/inviteFriend", map, inviteHandler, 0);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result carrying data is handled; resultCode and requestCode are not checked.
		if (data != null) {
			if (!flag) {
				lv_myfans.addHeaderView(head);
				flag = true;
			}
			userlist = (ArrayList<SearchBean.Data.SearchUser>) data
					.getSerializableExtra("userlist");
			// Returned users are added rather than replacing earlier ones, so several returns
			// merge into one searchList.
			searchList.addAll(userlist);
			LogUtil.log("合并的Id" + friendids);
			if (userlist != null && userlist.size() != 0) {
				addHeader(userlist);
			}
		}
	}

	/**
	 * Rebuilds every header row from searchList on each call, one inflated row per entry, so the
	 * header mirrors the list's current contents.
	 */
	final void addHeader(final ArrayList<SearchBean.Data.SearchUser> usrlist) {
		user_list_head.removeAllViews();
		LogUtil.log(searchList.size() + "");
		for (int i = 0; i < searchList.size(); i++) {
			View view = LayoutInflater.from(FridendInviteListActivity.this)
					.inflate(R.layout.usergridview_item, null);
			iv_user_img = (ImageView) view.findViewById(R.id.user_img);
			tv_user_name = (TextView) view.findViewById(R.id.user_name);
			iv_invite = (ImageView) view.findViewById(R.id.iv_invite);
			tv_user_name.setText(searchList.get(i).username);
			// 加载图片

			ImageLoader.getInstance().loadCircleUrl(FridendInviteListActivity.this, iv_user_img,
					searchList.get(i).imgurl);
			final String uuid = searchList.get(i).uuid;
			// The row's index is stored as the tag; removing an entry and rebuilding reassigns
			// tags, keeping them aligned with searchList positions.
			iv_invite.setTag(i);
			iv_invite.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					int i = (Integer) arg0.getTag();
					searchList.remove(i);
					addHeader(searchList);
				}
			});
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					intent.putExtra("touuid", uuid);
					intent.setClass(FridendInviteListActivity.this,
							UserInfoActivity.class);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
				}
			});
			// The checkbox background reflects each entry's isChecked flag.
			if (searchList.get(i).isChecked) {
				iv_invite.setBackgroundResource(R.drawable.blue_checkbox);
			} else {
				iv_invite.setBackgroundResource(R.drawable.gray_checkbox);
			}
			user_list_head.addView(view);
		}
	}

	@Override
	public void onRefresh() {
		// Clearing lastid makes the next response replace list instead of appending to it.
		lastid = "";
		type = "0";
		initData();
		// The indicators are stopped right after the request is issued; handler stops them again
		// when the reply lands.
		lv_myfans.stopRefresh();
		lv_myfans.stopLoadMore();
	}

	@Override
	public void onLoadMore() {
		// Reuses the lastid and type left by the previous response, so the request continues after
		// the last loaded page.
		initData();
	}

	final ArrayList<SearchBean.Data.SearchUser> searchList = new ArrayList<SearchBean.Data.SearchUser>();

	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Any reply, success or failure, hides the placeholder and cancels the dialog shown in
			// onCreate.
			loadViewHelper.hide();
			ExitDialog.getInstance(FridendInviteListActivity.this).cancel();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				String str = (String) msg.obj;
				FriendInviteInfo fansinfo = CommonUtils.parseJson(str,
						FriendInviteInfo.class);
				if (fansinfo != null) {
					// An empty lastid means this reply is a first page, so earlier entries are
					// dropped before adding.
					if (CommonUtils.isEmpty(lastid)) {
						list.clear();
					}
					if (fansinfo.result.equals("0")) {
						list.addAll(fansinfo.data.list);
						// A full page of 20 or more keeps load-more on; a shorter page, for
						// example 7 items, turns it off as the end of the list.
						if (fansinfo.data.list.size() >= 20) {
							lv_myfans.setPullLoadEnable(true);
						} else {
							lv_myfans.setPullLoadEnable(false);
						}
					}
					// The cursor and type are taken from the reply whether or not result was "0".
					lastid = fansinfo.data.lastid;
					type = fansinfo.data.type;
					Log.e("friend lastid", "/" + lastid);
					adapter.setFriends(list);
					adapter.notifyDataSetChanged();
					lv_myfans.stopRefresh();
					lv_myfans.stopLoadMore();
					// An empty list after the update shows the no-friends placeholder.
					if (list.size() == 0) {
						loadViewHelper.showMessage(R.drawable.ic_no_people,
								getResources().getString(R.string.no_friends));
					}
				}
				break;

			default:
				// Any message code other than 0 counts as a failed request, and the retry action
				// restarts from the first page via onRefresh.
				loadViewHelper.showMessageWithAction(R.drawable.failed,
						getResources().getString(R.string.request_failed),
						new OnClickListener() {
							@Override
							public void onClick(View v) {
								onRefresh();
							}
						});
				break;
			}
		}
	};
	private Handler inviteHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			loadViewHelper.hide();
			// Dismisses the "正在邀请" progress dialog shown when the invite was sent.
			ProgressDialogHelper.dismissProgressDialog();
			
			switch (msg.what) {
			case 0:
				String response = (String) msg.obj;
				JSONObject jb;
				try {
					jb = new JSONObject(response);
					String result = jb.getString("result");
					// Result "0" closes the screen and toasts success; any other result or
					// unparseable JSON toasts failure and leaves the screen open.
					if (result.equals("0")) {
						finish();
						ToastUtil.showShortToast(
								FridendInviteListActivity.this, "邀请成功");
					} else {
						ToastUtil.showShortToast(
								FridendInviteListActivity.this, "邀请失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					ToastUtil.showShortToast(
							FridendInviteListActivity.this, "邀请失败");
				}
				break;
			default:
				break;
			}
		}

		;
	};
	private View head;
	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page tracking pairs onPageStart here with onPageEnd in onPause, keyed by the
		// class's simple name.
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
