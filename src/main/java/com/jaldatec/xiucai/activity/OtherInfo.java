/*
 * Shows another person's page as three swipeable tabs: followed, fans and circle. Each tab is a
 * fragment created for the touuid extra. A tab click goes through setSelect, which highlights the
 * tab and moves the pager. A swipe reaches setTab through onPageSelected, so the highlight follows
 * the visible page. The "index" extra picks the starting tab.
 */
package com.jaldatec.xiucai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.fragment.FansListFragment;
import com.jaldatec.xiucai.fragment.FocusFragment;
import com.jaldatec.xiucai.fragment.MyCircleFragment;

import java.util.ArrayList;
import java.util.List;

//查看他人的主页页面
public class OtherInfo extends FragmentActivity implements View.OnClickListener {

	private FragmentPagerAdapter mAdapter;
	ViewPager mViewPager;
	List<Fragment> mFragments;

	private RelativeLayout mTabWeixin;
	private RelativeLayout mTabFrd;
	private RelativeLayout mTabAddress;

	private TextView tv_guanzhu;
	private TextView tv_fensi;
	private TextView tv_shequn;
	private View v_shequn_line;
	private View v_guanzhu_line;
	private View v_fensi_line;
	private String touuid;
	/**
	 * Expected to be "0", "1" or "2", naming the starting tab.
	 */
	private String index;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// remove title bar没有标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_otherinfo);
		touuid = getIntent().getStringExtra("touuid");
		index = getIntent().getStringExtra("index");
		initView();
		// 初始化事件
		initEvent();
		// A null index fails here, since a switch on a String calls its hashCode. Any value other
		// than "0" to "2" leaves no tab highlighted and the pager on its first page.
		switch (index) {
			case "0":
				setSelect(0);
				break;
			case "1":
				setSelect(1);
				break;
			case "2":
				setSelect(2);
				break;
			default:
				break;
		}
	}

	private void initEvent() {
		mTabWeixin.setOnClickListener(this);
		mTabFrd.setOnClickListener(this);
		mTabAddress.setOnClickListener(this);
	}

	private void initView() {
		mViewPager = (ViewPager) findViewById(R.id.id_viewpager);

		mTabWeixin = (RelativeLayout) findViewById(R.id.id_tab_guanzhu);
		mTabFrd = (RelativeLayout) findViewById(R.id.id_tab_fensi);
		mTabAddress = (RelativeLayout) findViewById(R.id.id_tab_shequn);

		tv_guanzhu = (TextView) findViewById(R.id.tv_guanzhu);
		tv_fensi = (TextView) findViewById(R.id.tv_fensi);
		tv_shequn = (TextView) findViewById(R.id.tv_shequn);

		v_shequn_line = findViewById(R.id.v_shequn_line);
		v_fensi_line = findViewById(R.id.v_fensi_line);
		v_guanzhu_line = findViewById(R.id.v_guanzhu_line);


		TextView btn_back = (TextView) findViewById(R.id.back);

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// fragment
		mFragments = new ArrayList<>();
		FocusFragment mFGuardian = FocusFragment.newInstance(touuid);
		FansListFragment mFFrd = FansListFragment.newInstance(touuid);
		MyCircleFragment mFAddress = MyCircleFragment.newInstance(touuid);
		mFragments.add(mFGuardian);
		mFragments.add(mFFrd);
		mFragments.add(mFAddress);

		// FragmentPagerAdapter only calls getItem when the manager does not already hold the
		// page's fragment, so these instances are used on first creation.
		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return mFragments.size();
			}

			@Override
			public Fragment getItem(int arg0) {
				return mFragments.get(arg0);
			}
		};
		mViewPager.setAdapter(mAdapter);
		mViewPager.setOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageSelected(int arg0) {
				// The highlight is taken from the pager's current item, so it matches the page the
				// pager now shows.
				int currentItem = mViewPager.getCurrentItem();
				setTab(currentItem);

			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.id_tab_shequn:
				setSelect(2);
				break;
			case R.id.id_tab_guanzhu:
				setSelect(0);
				break;
			case R.id.id_tab_fensi:
				setSelect(1);
				break;

			default:
				break;
		}
	}

	/**
	 * setCurrentItem triggers onPageSelected when the page changes, which runs setTab again with
	 * the same index.
	 */
	private void setSelect(int i) {
		setTab(i);
		mViewPager.setCurrentItem(i);
	}

	/**
	 * For example, i = 1 first greys all three labels and hides all three lines, then turns the
	 * fans label yellow and shows its line; an index outside 0 to 2 leaves every tab
	 * unhighlighted.
	 */
	final void setTab(int i) {
		resetImgs();
		switch (i) {
			case 0:
				tv_guanzhu.setTextColor(getResources().getColor(R.color.yellow));
				v_guanzhu_line.setVisibility(View.VISIBLE);
				break;
			case 1:
				tv_fensi.setTextColor(getResources().getColor(R.color.yellow));
				v_fensi_line.setVisibility(View.VISIBLE);

				break;
			case 2:
				tv_shequn.setTextColor(getResources().getColor(R.color.yellow));
				v_shequn_line.setVisibility(View.VISIBLE);

				break;
			default:
				break;
		}

	}

	/**
	 * 
	 * 切换按钮为暗色
	 */
	private void resetImgs() {
		tv_guanzhu.setTextColor(getResources().getColor(R.color.text_content));
		tv_fensi.setTextColor(getResources().getColor(R.color.text_content));
		tv_shequn.setTextColor(getResources().getColor(R.color.text_content));
		v_shequn_line.setVisibility(View.GONE);
		v_fensi_line.setVisibility(View.GONE);
		v_guanzhu_line.setVisibility(View.GONE);
	}
}
