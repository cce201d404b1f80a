/*
 * Opens UserInfoActivity for the star stored when its cell was bound, passing that star's uuid
 * under the "touuid" extra. The launch runs only if AccessUtils.checkAccess returns true for the
 * adapter's context, which must be an Activity for the cast to succeed.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.bean.StarBean;
import com.jaldatec.xiucai.utils.AccessUtils;

class StarClickListener implements View.OnClickListener{
    final StarBean.Star star;
    final StarAdapter adapter;

    StarClickListener(StarAdapter adapter, StarBean.Star star) {
        this.adapter = adapter;
        this.star = star;
    }

    @Override
    public void onClick(View v) {
        if (AccessUtils.checkAccess((Activity) adapter.context)) {
            Intent intent = new Intent(adapter.context, UserInfoActivity.class);
            intent.putExtra("touuid", star.uuid);
            adapter.context.startActivity(intent);
        }
    }
}
