/*
 * Bound to rows whose isattention is "1": a tap opens an AlertDialog whose positive button runs
 * UnfollowConfirmListener and whose negative button runs UnfollowCancelListener. It holds the
 * adapter, row position and tip captured at bind time for those listeners.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.jaldatec.xiucai.bean.FeedTipInfo;

class UnfollowDialogClickListener implements View.OnClickListener {
    final FeedTipInfo.FeedTip tip;
    final int position;
    final FeedTipAdapter adapter;
    
    UnfollowDialogClickListener(final FeedTipAdapter adapter, final int position, final FeedTipInfo.FeedTip tip) {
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
        builder.setPositiveButton("\u786e\u5b9a", new UnfollowConfirmListener(this));
        builder.setNegativeButton("\u53d6\u6d88", new UnfollowCancelListener(this));
        builder.create().show();
    }
}
