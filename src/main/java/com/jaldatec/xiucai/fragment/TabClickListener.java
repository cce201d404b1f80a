/*
 * Selects the tapped tab and clears the selection of all the others.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;

/**
 * 点击每个tab显示不同的fragment页面
 */
class TabClickListener implements View.OnClickListener{
    /**
     * 所属的发现页面
     */
    final DiscoverFragment discoverFragment;

    /**
     * 构造函数
     */
    TabClickListener(DiscoverFragment discoverFragment){
        this.discoverFragment = discoverFragment;
    }

    @Override
    public void onClick(View v){
        for(int i = 0; i < discoverFragment.tabContainer.getChildCount(); i++){
            View checkView = discoverFragment.tabContainer.getChildAt(i);
            if (checkView != v){
                checkView.setSelected(false);
            }else{
                checkView.setSelected(true);
                // The child position is the page index, because buildTabs and setupPager build
                // from the same list. The resulting page change then runs PageChangeListener.
                discoverFragment.viewPager.setCurrentItem(i);
            }
        }
    }
}
