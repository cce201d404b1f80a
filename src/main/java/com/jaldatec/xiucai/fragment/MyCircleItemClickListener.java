/*
 * Opens the tapped circle's detail screen for a result, passing its circleid, but only for a
 * logged-in user and a non-null item.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.activity.CircleDetailActivity;
import com.jaldatec.xiucai.bean.MyCircleInfo;
import com.jaldatec.xiucai.utils.LoginChecker;

class MyCircleItemClickListener implements AdapterView.OnItemClickListener {
    final MyCircleFragment owner;

    MyCircleItemClickListener(MyCircleFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (LoginChecker.checkLogin(this.owner.getActivity())) {
            Intent intent = new Intent(this.owner.getActivity(), CircleDetailActivity.class);
            // The Intent is built before the item is checked, so a null item simply discards it.
            MyCircleInfo.Circle circle = (MyCircleInfo.Circle) parent.getAdapter().getItem(position);
            if (circle != null) {
                intent.putExtra("circleid", circle.circleid);
                this.owner.startActivityForResult(intent, 0);
            }
        }
    }
}
