package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.activity.CircleDetailActivity;
import com.jaldatec.xiucai.bean.MyCircleInfo;
import com.jaldatec.xiucai.utils.LoginChecker;

class MyCircleItemClickListener implements AdapterView.OnItemClickListener {
    final MyCircleFragment owner;

    MyCircleItemClickListener(MyCircleFragment paramMyCircleFragment) {
        this.owner = paramMyCircleFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        if (LoginChecker.checkLogin(this.owner.getActivity())) {
            Intent localIntent = new Intent(this.owner.getActivity(), CircleDetailActivity.class);
            MyCircleInfo.Circle localCircle = (MyCircleInfo.Circle) paramAdapterView.getAdapter().getItem(paramInt);
            if (localCircle != null) {
                localIntent.putExtra("circleid", localCircle.circleid);
                this.owner.startActivityForResult(localIntent, 0);
            }
        }
    }
}
