/*
 * Opens UserInfoActivity for the tipping user, passing the praise entry's uuid as the "touuid"
 * extra, and slides the new screen in from the left.
 */
package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FeedDetailBean;

/**
 * Bound to one praise entry; praise decides which user's profile opens.
 */
class TaskDetailPraiseUserClickListener implements View.OnClickListener {
    final TaskDetailAcitivity activity;
    final FeedDetailBean.Data.PraiseList praise;

    TaskDetailPraiseUserClickListener( TaskDetailAcitivity activity,  FeedDetailBean.Data.PraiseList praiseList) {
        this.activity = activity;
        this.praise = praiseList;
    }

    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, UserInfoActivity.class).putExtra("touuid", this.praise.uuid));
        // Called right after startActivity so the push-left animations replace the default
        // transition for that launch.
        this.activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
