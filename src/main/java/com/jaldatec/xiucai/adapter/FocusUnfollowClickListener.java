/*
 * Starts unfollowing from a row whose isattention is "1". It copies the row index from the
 * button's tag, set in getView, into pendingPosition. It then shows a confirm dialog whose buttons
 * go to FocusUnfollowConfirmListener and FocusUnfollowCancelListener.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.jaldatec.xiucai.bean.FocusBean;

class FocusUnfollowClickListener
        implements View.OnClickListener {
    final FocusAdapter adapter;
    final FocusBean.Focus focus;

    FocusUnfollowClickListener(FocusAdapter focusAdapter, FocusBean.Focus focus) {
        this.adapter = focusAdapter;
        this.focus = focus;
    }

    @Override
    public void onClick(View view) {
        adapter.pendingPosition = (Integer) view.getTag();
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("取消关注");
        builder.setMessage("确定取消关注?");
        builder.setPositiveButton("确定", new FocusUnfollowConfirmListener(this));
        builder.setNegativeButton("取消", new FocusUnfollowCancelListener(this));
        builder.create().show();
    }
}
