/*
 * Handles a tap on the follow button of a fan already followed (isattention "1") by showing a
 * confirmation dialog whose buttons reuse this listener's adapter, position and fan.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.jaldatec.xiucai.bean.MyFansInfo;

class UnfollowClickListener implements View.OnClickListener {
    final FansAdapter adapter;
    final int position;
    final MyFansInfo.Fans fans;

    UnfollowClickListener(FansAdapter adapter, int position, MyFansInfo.Fans fans) {
        this.adapter = adapter;
        this.position = position;
        this.fans = fans;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(adapter.context);
        builder.setTitle("取消关注");
        builder.setMessage("确定取消关注?");
        // Only the positive button sends the remove request; the negative button only dismisses
        // the dialog, so nothing changes on cancel.
        builder.setPositiveButton("确定", new UnfollowConfirmListener2(this));
        builder.setNegativeButton("取消", new UnfollowCancelListener2(this));

        android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }
}
