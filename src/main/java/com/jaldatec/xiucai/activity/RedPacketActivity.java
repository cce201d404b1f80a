/*
 * Shows the user's red-packet tip totals and rank, with a swipeable sign-in calendar. onCreate
 * sizes the pager and sends one request. The reply arrives in handler, which fills the text views
 * and then calls setViewPager. setViewPager builds three CalendarView pages from signDateList.
 * Page changes go through measureDirection and then updateCalendarView, which share mCurrentIndex
 * and mDirection to move one page's calendar forward or back a month. Dismissing the sign-in popup
 * repeats the request, so the figures and the calendar are rebuilt.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.RedenvelopesBean;
import com.jaldatec.xiucai.calender.CalendarView;
import com.jaldatec.xiucai.calender.ViewPagerAdapter;
import com.jaldatec.xiucai.dialog.ShareImagePopup;
import com.jaldatec.xiucai.dialog.SignInPopup;
import com.jaldatec.xiucai.service.ApiRequest;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class RedPacketActivity extends Activity implements View.OnClickListener {

	/**
	 * Last page position seen by measureDirection; the pager starts near the middle of its range
	 * so the user can swipe either way.
	 */
	private int mCurrentIndex = 498;
	ArrayList<RedenvelopesBean.BuildTime> signDateList;
	private CalendarView mShowViews[];
	enum SildeDirection {
		RIGHT, LEFT, NO_SILDE;
	}
	ViewPager viewPager;
	private ViewPagerAdapter<CalendarView> adapter;
	// 手势滑动的方向
	private SildeDirection mDirection = SildeDirection.NO_SILDE;

	/**
	 * Receives the ApiRequest reply as a string in msg.obj with what 0; only a parsed bean whose
	 * result equals "0" updates the screen.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			String result = (String) msg.obj;
			switch (msg.what) {
			case 0:
				if (CommonUtils.isNotEmpty(result)) {

					bean = CommonUtils.parseJson(result,
							RedenvelopesBean.class);
					if (bean != null) {
						String code = bean.result;
						if (CommonUtils.isNotEmpty(code) && code.equals("0")) {
							tv_total.setText(bean.data.total);
							tv_totalTiped.setText(bean.data.totaltiped);
							tv_tiped15.setText(bean.data.tiped15);
							tv_tiped30.setText(bean.data.tiped30);
							tv_tiped7.setText(bean.data.tiped7);
							tv_rank.setText("总排名:" + bean.data.rank);
							// signDateList must be assigned before setViewPager, because each
							// CalendarView is constructed with it.
							signDateList = bean.data.signrecords;
							setViewPager();
						}
					}

				}
				break;

			default:
				break;
			}
		}
	};
	RedenvelopesBean bean;
	TextView tv_tiped7, tv_tiped15, tv_tiped30, tv_total, tv_totalTiped,
			tv_rank;
	private TextView tv_totalSign;
	private boolean isSetItem = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_redpacket);
		initView();
		initData();
	}

	private void initView() {
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("打赏红包");
		findViewById(R.id.btn_left).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});

		viewPager = (ViewPager) findViewById(R.id.vp_calendar);
		int adapterWidth = CommonUtils
				.getScreenWidth(getApplicationContext())
				- Dp2Px(getApplicationContext(), 40);
		// Integer math gives six rows whose height matches a seventh of the width, e.g. width 1040
		// gives 1040 / 7 = 148, times 6 = 888.
		int adapterHeight = adapterWidth / 7 * 6;
		ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
		layoutParams.height = adapterHeight;
		viewPager.setLayoutParams(layoutParams);
		tv_tiped7 = (TextView) findViewById(R.id.tv_tiped7);
		tv_tiped15 = (TextView) findViewById(R.id.tv_tiped15);
		tv_tiped30 = (TextView) findViewById(R.id.tv_tiped30);
		tv_totalTiped = (TextView) findViewById(R.id.tv_totalTiped);
		tv_total = (TextView) findViewById(R.id.tv_total);
		tv_rank = (TextView) findViewById(R.id.tv_rank);
		findViewById(R.id.tv_local).setOnClickListener(this);
		findViewById(R.id.tv_most).setOnClickListener(this);
		findViewById(R.id.tv_signin).setOnClickListener(this);
	}

	private void initData() {
		HashMap<String, String> params = new HashMap<String, String>();
		new ApiRequest(
				this,
				"https://app.example/index.php/Xiucai/Pay/getRedenvelopes", params,
				handler, 0);
	}

	@SuppressWarnings("deprecation")
	final void setViewPager() {
		// Every call creates three fresh views and a new adapter, so a refresh after sign-in
		// discards the previous month navigation.
		mShowViews = new CalendarView[3];

		for (int i = 0; i < mShowViews.length; i++) {
			CalendarView calendarView = new CalendarView(this, signDateList);

			mShowViews[i] = calendarView;
		}

		// 给ViewPager设置适配器
		adapter = new ViewPagerAdapter<CalendarView>(mShowViews);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

				measureDirection(position);
				updateCalendarView(position);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// When the pager reports these selections, moving to 499 from 498 counts as RIGHT, and
		// view 499 % 3 = 1 calls nextMonth. The delayed return to 498 counts as LEFT, and view 498
		// % 3 = 0 calls previousMonth.
		mCurrentIndex = 498;
		viewPager.setCurrentItem(499);
		resetHandler.sendEmptyMessageDelayed(0, 1);
	}

	/**
	 * A position equal to mCurrentIndex leaves mDirection unchanged; mCurrentIndex is updated in
	 * every case.
	 */
	final void measureDirection(int position) {
		if (position > mCurrentIndex) {
			mDirection = SildeDirection.RIGHT;

		} else if (position < mCurrentIndex) {
			mDirection = SildeDirection.LEFT;
		}
		mCurrentIndex = position;

	}

	final void updateCalendarView(int position) {

		// Position maps onto the three reused views by modulo, e.g. 500 selects view 2. Resetting
		// to NO_SILDE afterwards keeps a later selection without a direction change from shifting
		// a month.
		mShowViews = adapter.getViews();
		if (mDirection == SildeDirection.RIGHT) {

			mShowViews[position % mShowViews.length].nextMonth();
		} else if (mDirection == SildeDirection.LEFT) {
			mShowViews[position % mShowViews.length].previousMonth();

		}
		mDirection = SildeDirection.NO_SILDE;
	}

	/**
	 * Adds 0.5 before truncation to round to the nearest pixel, e.g. 40dp at density 1.5 gives
	 * 60.5, which becomes 60.
	 */
	private int Dp2Px(Context context, float dp) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5f);
	}

	private View layout_bang;
	/**
	 * Posted 1 ms after setViewPager so the jump back to 498 runs after the jump to 499 has been
	 * handled.
	 */
	private Handler resetHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			viewPager.setCurrentItem(498);
		}

	};

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng page start and resume are paired with the end and pause calls in onPause, using
		// the simple class name as the page label.
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
		MobclickAgent.onPause(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dimen_comm_layout_bkg:
			if (layout_bang.getVisibility() == View.GONE) {
				layout_bang.setVisibility(View.VISIBLE);
			} else {
				layout_bang.setVisibility(View.GONE);
			}
			break;
		case R.id.tv_local:
			startActivity(new Intent(this, LocalTyrantActivity.class));
			break;
		case R.id.tv_most:
			startActivity(new Intent(this, MostTakeinActivity.class));
			break;
		case R.id.tv_signin:
			// 签到：红包弹窗读取签到结果，签到窗关闭后刷新日历和红包数
			SignInPopup signIn = new SignInPopup(this);
			signIn.setOnDismissListener(new PopupWindow.OnDismissListener() {
				public void onDismiss() {
					// Repeating the request makes handler call setViewPager again, rebuilding the
					// calendar with the new sign-in records.
					initData();
				}
			});
			signIn.show(v);
			new ShareImagePopup(this, "", "", "", "", "0", "").show(v, signIn);
			break;
		}
	}
}
