/*
 * Opens UserInfoActivity for the author of one evaluation. The author's uuid is passed as the
 * "touuid" extra, and the adapter's context starts the activity.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.UserInfoActivity;
import com.jaldatec.xiucai.bean.FeedDetailBean;

class EvaluateUserClickListener implements View.OnClickListener {

    final EvaluateListAdapter adapter;
    final FeedDetailBean.Data.Evaluatetlist evaluate;

    EvaluateUserClickListener(EvaluateListAdapter adapter, FeedDetailBean.Data.Evaluatetlist evaluate) {
        this.adapter = adapter;
        this.evaluate = evaluate;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("touuid", this.evaluate.uuid);
        intent.setClass(this.adapter.context, UserInfoActivity.class);
        this.adapter.context.startActivity(intent);
    }
}
