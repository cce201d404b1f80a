package com.jaldatec.xiucai.activity;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FeedDetailBean;

/**
 * Bound to one praise entry; val$praise decides which user's profile opens.
 */
class TaskDetailAcitivity$16 implements View.OnClickListener {
    final TaskDetailAcitivity this$0;
    final FeedDetailBean.Data.PraiseList val$praise;

    TaskDetailAcitivity$16( TaskDetailAcitivity activity,  FeedDetailBean.Data.PraiseList praiseList) {
        this.this$0 = activity;
        this.val$praise = praiseList;
    }

    public void onClick(View v) {
        this.this$0.startActivity(new Intent(this.this$0, UserInfoActivity.class).putExtra("touuid", this.val$praise.uuid));
        // A custom transition is applied right after UserInfoActivity starts.
        this.this$0.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }
}
