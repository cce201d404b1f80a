/*
 * Shows a two-button AlertDialog for the row's tip: the positive button runs
 * FollowConfirmListener, which builds the removal request, and the negative one runs
 * FollowCancelListener, which only closes the dialog. Both reach adapter, position and tip through
 * this listener.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.jaldatec.xiucai.bean.FeedTipInfo;

class FollowToggleClickListener implements View.OnClickListener {
    final FeedTipInfo.FeedTip tip;
    final int position;
    final FeedTipAdapter adapter;
    
    FollowToggleClickListener(final FeedTipAdapter adapter, final int position, final FeedTipInfo.FeedTip tip) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.tip = tip;
    }
    
    @Override
    public void onClick(final View v) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle("\u53d6\u6d88\u5173\u6ce8");
        builder.setMessage("\u786e\u5b9a\u53d6\u6d88\u5173\u6ce8?");
        builder.setPositiveButton("\u786e\u5b9a", new FollowConfirmListener(this));
        builder.setNegativeButton("\u53d6\u6d88", new FollowCancelListener(this));
        builder.create().show();
    }
}
