/*
 * Shows a ranked list of people fetched from the server, with the current user's own rank in a
 * list header, switchable between three periods. onCreate builds the views and listeners, then
 * requests type "0". initData shows a progress dialog and posts the request. The reply arrives at
 * the handler as message 0, which fills the header and the shared list, then refreshes the
 * adapter. The three tab clicks in onClick rerun initData with "1" or "2" and move the visible
 * underline, and tapping a row or the header avatar opens that person's profile if the user is
 * logged in.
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
import android.widget.AdapterView;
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

public class LocalTyrantActivity extends Activity implements View.OnClickListener {

	private ImageView iv_share;
	private String shareImgUrl;
	private ListView my_order_list;
	private RelativeLayout rl_day_order, rl_week_order, rl_total_order,
			rl_day_order1, rl_week_order2, rl_total_order3;
	private View v_day_order, v_week_order, v_total_order;
	private TextView tv_left, tv_center;
	private SharePop share;
	SharedPreferences sp;
	TextView tv_num;
	ImageView iv_gender, iv_praiseskill_head;
	PersonAdapter findOrderAdapter;
	/**
	 * Backing data for findOrderAdapter; the handler clears and refills this same instance on each
	 * successful reply rather than replacing it.
	 */
	List<FindOrderInfo.Person> list = new ArrayList<FindOrderInfo.Person>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		initListener();
		initData("0");
	}

	private void initView() {
		setContentView(R.layout.activity_local_order_tyrant);

		my_order_list = (ListView) findViewById(R.id.my_order_list);

		rl_day_order = (RelativeLayout) findViewById(R.id.rl_local_day_order);
		rl_week_order = (RelativeLayout) findViewById(R.id.rl_local_week_order);
		rl_total_order = (RelativeLayout) findViewById(R.id.rl_local_total_order);
		v_day_order = findViewById(R.id.v_local_day_order);
		v_week_order = findViewById(R.id.v_local_week_order);
		v_total_order = findViewById(R.id.v_local_total_order);

		tv_left = (TextView) findViewById(R.id.tv_left);

		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_center.setText("打赏榜");
		findOrderAdapter = new PersonAdapter(this);
		// The header layout holds the user's own rank, gender icon, avatar and share button, so
		// those views are looked up on this inflated view, not on the activity.
		View view = View.inflate(this, R.layout.headview_tyrant, null);
		rl_day_order1 = (RelativeLayout) view
				.findViewById(R.id.rl_local_day_order1);
		rl_week_order2 = (RelativeLayout) view
				.findViewById(R.id.rl_local_week_order2);
		rl_total_order3 = (RelativeLayout) view
				.findViewById(R.id.rl_local_total_order3);

		iv_gender = (ImageView) view.findViewById(R.id.iv_gender);
		tv_num = (TextView) view.findViewById(R.id.tv_num);

		iv_share = (ImageView) view.findViewById(R.id.iv_share);
		iv_share.setOnClickListener(this);
		iv_praiseskill_head = (ImageView) view
				.findViewById(R.id.iv_praiseskill_head);
		// The header goes in before setAdapter so the ListView wraps the adapter with its header
		// row.
		my_order_list.addHeaderView(view);
		my_order_list.setAdapter(findOrderAdapter);
	}

	private void initListener() {
		tv_left.setOnClickListener(this);
		rl_day_order.setOnClickListener(this);
		rl_week_order.setOnClickListener(this);
		rl_total_order.setOnClickListener(this);
		iv_praiseskill_head.setOnClickListener(this);

		my_order_list
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Positions count the header as row 0, and getItem on the wrapped adapter
						// returns null for the header, so the null check below keeps a header tap
						// from opening a profile.
						if (LoginChecker.isLoggedIn(LocalTyrantActivity.this)) {
							FindOrderInfo.Person person = (FindOrderInfo.Person) parent
									.getAdapter().getItem(position);
							if (person != null) {
								Intent intent = new Intent(
										LocalTyrantActivity.this,
										UserInfoActivity.class);
								intent.putExtra("touuid", person.uuid);
								startActivity(intent);
								overridePendingTransition(R.anim.push_left_in,
										R.anim.push_left_out);
							}
						}
					}
				});
	}

	/**
	 * The type value picks the period: "0", "1" or "2", matching the three tabs in onClick; "0"
	 * matches the tab whose underline starts visible.
	 */
	private void initData(String type) {
		ExitDialog.getInstance(this).show();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", type);
		// The response is delivered to handler with message code 0, which is the only code
		// handleMessage processes.
		new ApiRequest(this,
				"https://api.example/index.php/Xiucai/Circle/getMostTakeout", map,
				handler, 0);
	}

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Cancelled before parsing so the dialog closes whatever the reply contains.
			ExitDialog.getInstance(LocalTyrantActivity.this).cancel();
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				final FindOrderInfo info = CommonUtils.parseJson((String) msg.obj,
						FindOrderInfo.class);
				if (info != null) {
					// Only a result of "0" updates the header and list; on any other result the
					// list keeps its previous contents and the adapter is just refreshed with
					// them.
					if (info.result.equals("0")) {
						tv_num.setText(info.data.myrank.percent);
						// Sex values 0 to 3 each pick a matching drawable; any other number leaves
						// the icon as it was.
						switch (Integer.parseInt(info.data.myrank.sex)) {
						case 0:
							iv_gender.setBackgroundResource(R.drawable.gender0);
							break;
						case 1:
							iv_gender.setBackgroundResource(R.drawable.gender1);
							break;
						case 2:
							iv_gender.setBackgroundResource(R.drawable.gender2);
							break;
						case 3:
							iv_gender.setBackgroundResource(R.drawable.gender3);
							break;
						}
						ImageLoader.getInstance(). loadCircleUrl(getApplicationContext(), iv_praiseskill_head,info.data.myrank.imgurl);
						// Replaces the activity-wide listener set in initListener, which has no
						// case for this view, so the avatar only opens a profile after a
						// successful load and then always uses the latest myrank.
						iv_praiseskill_head
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										if (LoginChecker
												.isLoggedIn(LocalTyrantActivity.this)) {
											FindOrderInfo.Person person = info.data.myrank;
											if (person != null) {
												Intent intent = new Intent(
														LocalTyrantActivity.this,
														UserInfoActivity.class);
												intent.putExtra("touuid",
														person.uuid);
												startActivity(intent);
												overridePendingTransition(
														R.anim.push_left_in,
														R.anim.push_left_out);
											}
										}
									}
								});
						list.clear();
						// An empty list leaves the cleared list empty, so the view shows only the
						// header.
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
		case R.id.iv_share:
			if (!CommonUtils.isNetworkUnavailable(getApplicationContext())) {
				// The shared text is whatever percent the last successful reply put in tv_num.
				share = new SharePop(LocalTyrantActivity.this, tv_num
						.getText().toString().trim(), 6);
				share.showAtLocation((View) findViewById(R.id.activity_localtyrant),
						Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
			} else {
				Toast.makeText(getApplicationContext(), "网络未连接，请检查您的网络",
						Toast.LENGTH_SHORT).show();
			}
			break;
		// Each tab reloads its period and shows only its own underline, so the three underline
		// views always have exactly one visible after a tab tap.
		case R.id.rl_local_day_order:
			initData("0");
			v_day_order.setVisibility(View.VISIBLE);
			v_week_order.setVisibility(View.GONE);
			v_total_order.setVisibility(View.GONE);
			break;
		case R.id.rl_local_week_order:
			initData("1");
			v_day_order.setVisibility(View.GONE);
			v_week_order.setVisibility(View.VISIBLE);
			v_total_order.setVisibility(View.GONE);
			break;
		case R.id.rl_local_total_order:
			initData("2");
			v_day_order.setVisibility(View.GONE);
			v_week_order.setVisibility(View.GONE);
			v_total_order.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Page start and end use the same simple class name so the analytics pair up across
		// onResume and onPause.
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
