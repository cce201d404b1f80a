/*
 * Reacts when the discover pager settles on a page: fetches a circle page's data the first time it
 * is selected, then highlights and scrolls to the matching tab through selectTab.
 */
package com.jaldatec.xiucai.fragment;

import android.support.v4.view.ViewPager;

/**
 * 监听ViewPager的页面改变事件
 */
class PageChangeListener implements ViewPager.OnPageChangeListener{
    /**
     * 所属的发现页面
     */
    final DiscoverFragment discoverFragment;

    /**
     * 构造函数
     */
    PageChangeListener(DiscoverFragment discoverFragment){
        this.discoverFragment = discoverFragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}

    @Override
    public void onPageSelected(int position){
        discoverFragment.viewPager.setCurrentItem(position);
        //如果当前页面没有加载，则加载数据
        if(discoverFragment.fragmentLoaded.get(position)){
            CircleFragment fragment = (CircleFragment) discoverFragment.fragments.get(position);
            fragment.loadCircleInfo();
            discoverFragment.fragmentLoaded.set(position, false);
        }

        discoverFragment.selectTab(position);
        // onClick recomputes publishType before using it, so this value is overwritten at the next
        // publish click.
        discoverFragment.publishType = 1;
    }

    @Override
    public void onPageScrollStateChanged(int state){}
}
