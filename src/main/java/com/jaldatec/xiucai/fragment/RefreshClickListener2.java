/*
 * When clicked, calls onRefresh on the owner of the given FocusHandler.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;

/**
 * 点击后重新刷新
 */
class RefreshClickListener2 implements View.OnClickListener{
    final FocusHandler refresher;

    /**
     * 构造函数
     */
    RefreshClickListener2(FocusHandler refresher){
        this.refresher = refresher;
    }

    @Override
    public void onClick(View v){
        refresher.owner.onRefresh();
    }

}
