/*
 * Shows a money-earning leaderboard (吸金榜) for three periods, with a list header that describes the
 * current user's own rank. onCreate builds the list with that header, wires the listeners and
 * requests period "0". Each tab tap sends a new request for its period and moves the underline.
 * ApiRequest answers through handler with what 0, and handleMessage refills the header and the
 * list, then passes the list to PersonAdapter. Taps on a row or on the user's own avatar open
 * UserInfoActivity only when LoginChecker reports a login.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.adapter.PersonAdapter;
import com.jaldatec.xiucai.bean.FindOrderInfo;
import com.jaldatec.xiucai.dialog.ExitDialog;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.LoginChecker;
import com.jaldatec.xiucai.utils.glide.ImageLoader;
import com.jaldatec.xiucai.view.SharePop;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 吸金榜
 */
public class MostTakeinActivity extends Activity implements OnClickListener {
	private TextView tv_left;
	private TextView tv_center;

	private RelativeLayout rl_day_order;
	private RelativeLayout rl_week_order;
	private RelativeLayout rl_total_order;
	private View v_total_order;
	private View v_week_order;
	private View v_day_order;
	private ImageView iv_share;
	private SharePop share;
	/**
	 * Backing rows for the leaderboard; after each successful response they are cleared and
	 * refilled in place, then handed to the adapter with setItems.
	 */
	List<FindOrderInfo.Person> list = new ArrayList<FindOrderInfo.Person>();
	private ListView my_order_list;
	private RelativeLayout rl_day_order1;
	private RelativeLayout rl_week_order2;
	private RelativeLayout rl_total_order3;
	PersonAdapter findOrderAdapter;
	TextView tv_num;
	ImageView iv_gender;
	SharedPreferences sp;
	ImageView iv_praiseskill_head;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initListener();
		initData("0");
	}

	private void initView() {
		setContentView(R.layout.activity_most_take_in_layout);
		my_order_list = (ListView) findViewById(R.id.my_order_list);
		rl_day_order = (RelativeLayout) findViewById(R.id.rl_day_order);
		rl_week_order = (RelativeLayout) findViewById(R.id.rl_week_order);
		rl_total_order = (RelativeLayout) findViewById(R.id.rl_total_order);
		v_day_order = findViewById(R.id.v_day_order);
		v_week_order = findViewById(R.id.v_week_order);
		v_total_order = findViewById(R.id.v_total_order);
		tv_left = (TextView) findViewById(R.id.tv_left);
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("吸金榜");
		findOrderAdapter = new PersonAdapter(this);
		// Header holding the user's own rank text, gender icon, avatar and share button; it
		// scrolls with the list as its position 0.
		View inflate = View.inflate(this, R.layout.item_invate_header, null);

		iv_gender = (ImageView) inflate.findViewById(R.id.iv_gender);
		rl_day_order1 = (RelativeLayout) inflate.findViewById(R.id.rl_day_order1);
		rl_week_order2 = (RelativeLayout) inflate.findViewById(R.id.rl_week_order2);
		rl_total_order3 = (RelativeLayout) inflate.findViewById(R.id.rl_total_order3);
		tv_num = (TextView) inflate.findViewById(R.id.tv_num);
		iv_share = (ImageView) inflate.findViewById(R.id.iv_share);
		iv_praiseskill_head = (ImageView) inflate.findViewById(R.id.iv_praiseskill_head);
		// The header is added before setAdapter because older ListView versions reject
		// addHeaderView once an adapter is set.
		my_order_list.addHeaderView(inflate);
		my_order_list.setAdapter(findOrderAdapter);
	}

	private void initListener() {
		tv_left.setOnClickListener(this);
		rl_day_order.setOnClickListener(this);
		rl_week_order.setOnClickListener(this);
		rl_total_order.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		// Until the first response arrives, a tap here reaches onClick, which has no case for this
		// id and does nothing; handleMessage later replaces this listener with one that opens the
		// user's own profile.
		iv_praiseskill_head.setOnClickListener(this);
		my_order_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (LoginChecker.isLoggedIn(MostTakeinActivity.this)) {
					Intent intent = new Intent(MostTakeinActivity.this, UserInfoActivity.class);
					// getAdapter() returns the header-wrapping adapter, so position counts the
					// header: the header row yields a null item, which the check below skips, and
					// row 1 maps to list entry 0.
					FindOrderInfo.Person item = (FindOrderInfo.Person) parent.getAdapter().getItem(position);
					if (item != null) {
						intent.putExtra("touuid", item.uuid);
						startActivity(intent);
						overridePendingTransition(R.anim.in_from_bottom, R.anim.stay);
					}
				}
			}
		});
	}

	/**
	 * Shows the blocking ExitDialog until handleMessage cancels it; the last argument 0 is the
	 * what value that handleMessage matches.
	 */
	private void initData(String type) {
		ExitDialog.getInstance(this).show();
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("type", type);// 0 24小时 1 7天 2 总排序
		new ApiRequest(this, "https://app.service.example/index.php/Xiucai/Circle/getMostTakein", params, handler, 0);
	}

	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Cancelled before the switch, so the dialog closes for every message, including ones
			// with a what other than 0, which are otherwise ignored.
			ExitDialog.getInstance(MostTakeinActivity.this).cancel();

			super.handleMessage(msg);
			switch (msg.what) {
				case 0:
					String responseOrder = (String) msg.obj;
					final FindOrderInfo info = CommonUtils.parseJson(responseOrder, FindOrderInfo.class);
					if (info != null) {
						// Only a result of "0" updates the header and the rows; any other result
						// leaves list with its previous contents, which are still sent to the
						// adapter below.
						if (info.result.equals("0")) {
							tv_num.setText(info.data.myrank.percent);
							// Sex codes 0 to 3 pick one of four icons; any other number leaves the
							// previous background in place.
							switch (Integer.parseInt(info.data.myrank.sex)) {
								case 0:
									iv_gender.setBackgroundResource(R.drawable.man);
									break;
								case 1:
									iv_gender.setBackgroundResource(R.drawable.woman);
									break;
								case 2:
									iv_gender.setBackgroundResource(R.drawable.man_merchant);
									break;
								case 3:
									iv_gender.setBackgroundResource(R.drawable.woman_merchant);
									break;
							}
							ImageLoader.getInstance().loadCircleUrl(MostTakeinActivity.this, iv_praiseskill_head, info.data.myrank.imgurl);
							// Each response installs a new listener that captures its own info, so
							// after a tab switch the avatar opens the profile from the latest
							// response.
							iv_praiseskill_head.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									if (LoginChecker.isLoggedIn(MostTakeinActivity.this)) {
										FindOrderInfo.Person myrank = info.data.myrank;
										if (myrank != null) {
											Intent intent = new Intent(MostTakeinActivity.this, UserInfoActivity.class);
											intent.putExtra("touuid", myrank.uuid);
											startActivity(intent);
											overridePendingTransition(R.anim.in_from_bottom, R.anim.stay);
										}
									}
								}
							});
							// Cleared before adding, so switching period replaces the rows instead
							// of appending to them.
							list.clear();
							if (info.data.list.size() > 0) {
								list.addAll(info.data.list);
							}
						}
						findOrderAdapter.setItems(list);
						findOrderAdapter.notifyDataSetChanged();

					}
					break;
			}
		}

	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_left:
				finish();
				break;
			// Each tab pairs one request type with one visible underline; the underline changes at
			// once, while the rows change only when the response arrives.
			case R.id.rl_day_order:
				initData("0");
				v_day_order.setVisibility(View.VISIBLE);
				v_week_order.setVisibility(View.GONE);
				v_total_order.setVisibility(View.GONE);
				break;
			case R.id.rl_week_order:
				initData("1");
				v_day_order.setVisibility(View.GONE);
				v_week_order.setVisibility(View.VISIBLE);
				v_total_order.setVisibility(View.GONE);
				break;
			case R.id.rl_total_order:
				initData("2");
				v_day_order.setVisibility(View.GONE);
				v_week_order.setVisibility(View.GONE);
				v_total_order.setVisibility(View.VISIBLE);
				break;
			case R.id.iv_share:
				// The share pop receives the rank text shown in the header; with no network only a
				// toast appears.
				if (!CommonUtils.isNetworkUnavailable(getApplicationContext())) {
					share = new SharePop(this, tv_num.getText().toString().trim(), 7);
					share.showAtLocation((View) findViewById(R.id.rootview), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				} else {
					Toast.makeText(getApplicationContext(), "网络未连接，请检查您的网络", Toast.LENGTH_SHORT).show();
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page tracking starts here and ends in onPause under the same simple class name, so Umeng
		// pairs the two calls.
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
