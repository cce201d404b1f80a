/*
 * Click handler that only shows a fixed toast through the owning FeedAdapter's context. It starts
 * nothing and does no login check.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.utils.CommonUtils;

class ClosedClickListener implements View.OnClickListener {

    final FeedAdapter owner;

    ClosedClickListener(FeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        CommonUtils.showToast(owner.context, "已结束,无法购买!");
    }
}
