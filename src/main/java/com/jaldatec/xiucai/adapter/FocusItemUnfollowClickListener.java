/*
 * Opens a confirm dialog when the follow button is tapped on a row whose isattention is not "1".
 * The listener keeps the position and Focus item captured at bind time. Confirm goes to
 * FocusItemUnfollowConfirmListener, which uses those fields, and cancel only closes the dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.jaldatec.xiucai.bean.FocusBean;

class FocusItemUnfollowClickListener implements View.OnClickListener {
    final FocusAdapter adapter;
    final int position;
    final FocusBean.Focus focus;

    FocusItemUnfollowClickListener(FocusAdapter focusAdapter, int i, FocusBean.Focus focus1) {
        this.adapter = focusAdapter;
        this.position = i;
        this.focus = focus1;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("取消关注");
        builder.setMessage("确定取消关注?");
        builder.setPositiveButton("确定", new FocusItemUnfollowConfirmListener(this));
        builder.setNegativeButton("取消", new FocusItemUnfollowCancelListener(this));
        builder.create().show();
    }
}
