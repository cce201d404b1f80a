/*
 * Shows the images from the intent as a swipeable gallery, one ImageDetailFragment per page, with
 * a "current/total" label kept in step with the pager. onCreate reads every extra into fields
 * first, because the adapter's getItem and showIndicator read images, feedId, feedContent and type
 * later, when pages are built or selected. The starting page is applied only when it lies inside
 * the list, and the label is then set once by hand, so it is filled even when no page change is
 * reported. onResume and onPause pair the MobclickAgent page and session calls.
 */
package com.jaldatec.xiucai.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.fragment.ImageDetailFragment;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 大图浏览：extras imagelist(ImgList列表), position, type(来源), feedid, feedContent
 */
public class ShowImageViewPager extends FragmentActivity {
	ArrayList<ImgList> images;
	String feedId, feedContent;
	int type;
	TextView indicator;

	@SuppressWarnings("unchecked")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_image_pager);
		// A missing extra becomes an empty list, so getCount and showIndicator never see null; an
		// empty list gives zero pages and a blank label.
		images = (ArrayList<ImgList>) getIntent().getSerializableExtra("imagelist");
		if (images == null) {
			images = new ArrayList<ImgList>();
		}
		int position = getIntent().getIntExtra("position", 0);
		type = getIntent().getIntExtra("type", 0);
		feedId = getIntent().getStringExtra("feedid");
		feedContent = getIntent().getStringExtra("feedContent");

		indicator = (TextView) findViewById(R.id.image_indicator);
		ViewPager pager = (ViewPager) findViewById(R.id.image_pager);
		// The state adapter can drop off-screen fragments and rebuild them through getItem, so
		// getItem must work from the fields alone at any later time.
		pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int i) {
				ImgList image = images.get(i);
				// 没有传feedid时用图片自带的动态id，动态类型取图片的type
				String aid = CommonUtils.isNotEmpty(feedId) ? feedId : image.feedid;
				return ImageDetailFragment.newInstance(image, feedContent, aid, feedContent, type, image.type);
			}

			@Override
			public int getCount() {
				return images.size();
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int i) {
				showIndicator(i);
			}
		});
		// An out-of-range position, negative or not below the size, leaves the pager on page 0;
		// for example, position 5 with 3 images shows "1/3".
		if (position >= 0 && position < images.size()) {
			pager.setCurrentItem(position);
		}
		showIndicator(pager.getCurrentItem());
	}

	final void showIndicator(int i) {
		// The label is 1-based: index 0 of 3 images gives "1/3", index 2 gives "3/3".
		indicator.setText(images.size() > 0 ? (i + 1) + "/" + images.size() : "");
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
}
