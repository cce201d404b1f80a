/*
 * Pages through the guide views that WelcomeActivity builds, reading its views list directly, so
 * that list must be filled before the pager asks for items. Each page is added to the pager when
 * it is instantiated and removed when it is destroyed, and the page object is the view itself.
 * Only the last page gets a button handler, which stores the firstSplash flag, opens MainActivity
 * and finishes the welcome screen.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

class GuideViewPagerAdapter extends PagerAdapter {
    final WelcomeActivity activity;

    GuideViewPagerAdapter(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.views.get(position));
    }

    @Override
    public void finishUpdate(View container) {
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return activity.views != null ? activity.views.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.views.get(position), 0);
        if (position == activity.views.size() - 1) {
            ImageView mStartWeiboImageButton = (ImageView) container.findViewById(R.id.iv_start_weibo);
            mStartWeiboImageButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					CommonUtils.putConfigBoolean(activity,"firstSplash",true);
					activity.startActivity(new Intent(activity,MainActivity.class));
					activity.finish();
				}
            });
        }
        return activity.views.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself, so identity comparison is enough to match
        // a view to its page.
        return arg0 == arg1;
    }

}
