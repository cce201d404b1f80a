/*
 * Inflates the six guide pages once in onCreate and hands them to a ViewPager through
 * GuideViewPagerAdapter. That adapter reads the package-visible views list directly, and its last
 * page is where the guide ends and the main screen opens.
 */
package com.jaldatec.xiucai.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.jaldatec.xiucai.R;

import java.util.ArrayList;
import java.util.List;

public class WelcomeActivity extends Activity {
	/**
	 * guide page adapter
	 */
	private GuideViewPagerAdapter adapter;

	/**
	 * guide pages
	 */
	List<View> views = new ArrayList<View>();

	private ViewPager viewPager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);
		LayoutInflater inflater = LayoutInflater.from(this);
		views.add(inflater.inflate(R.layout.what_s_new_one, null));
		views.add(inflater.inflate(R.layout.what_s_new_two, null));
		views.add(inflater.inflate(R.layout.what_s_new_three, null));
		views.add(inflater.inflate(R.layout.what_s_new_four, null));
		views.add(inflater.inflate(R.layout.what_s_new_five, null));
		views.add(inflater.inflate(R.layout.what_s_new_six, null));
		// The adapter is created only after all six pages are in views, because it counts and
		// indexes that list.
		adapter = new GuideViewPagerAdapter(this);
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setAdapter(adapter);
		viewPager.setCurrentItem(0);
	}
}
