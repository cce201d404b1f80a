package com.jaldatec.xiucai.fragment;

import android.app.AlertDialog;
import android.view.View;

class UnfollowClickListener implements View.OnClickListener {
    final FindCircleHandler owner;
    final int position;
    final String text;

    UnfollowClickListener(FindCircleHandler paramFindCircleHandler, int paramInt, String paramString) {
        this.owner = paramFindCircleHandler;
        this.position = paramInt;
        this.text = paramString;
    }

    @Override
    public void onClick(View paramView) {
        AlertDialog.Builder localBuilder = new AlertDialog.Builder(this.owner.fragment.getActivity());
        localBuilder.setTitle("取消关注");
        localBuilder.setMessage("确定取消关注?");
        localBuilder.setPositiveButton("确定", new ConfirmUnfollowListener(this));
        localBuilder.setNegativeButton("取消", new CancelUnfollowListener(this));
        localBuilder.create().show();
    }
}
