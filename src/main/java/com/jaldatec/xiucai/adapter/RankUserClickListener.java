/*
 * Opens UserInfoActivity for one user when a ranking avatar is tapped, passing the stored uuid
 * under the "touuid" extra. The launch happens only when AccessUtils.checkAccess returns true for
 * the adapter's context, which is cast to Activity.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.utils.AccessUtils;

class RankUserClickListener implements View.OnClickListener {
    final String uuid;
    final RankAdapter adapter;

    RankUserClickListener(RankAdapter adapter, String uuid) {
        this.adapter = adapter;
        this.uuid = uuid;
    }

    @Override
    public void onClick(View v) {
        if (AccessUtils.checkAccess((Activity) adapter.context)) {
            Intent intent = new Intent(adapter.context, UserInfoActivity.class);
            intent.putExtra("touuid", uuid);
            adapter.context.startActivity(intent);
        }
    }
}
