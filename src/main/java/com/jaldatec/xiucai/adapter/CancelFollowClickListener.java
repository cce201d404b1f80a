/*
 * Handles a tap on a circle's follow icon in the list shown by MyCircleAdapter by asking the user
 * to confirm unfollowing. Yes goes to CancelFollowConfirmListener and No to
 * CancelFollowDismissListener; both get this listener so they can reach the adapter.
 */
package com.jaldatec.xiucai.adapter;

import android.app.AlertDialog;
import android.view.View;

class CancelFollowClickListener implements View.OnClickListener {
    final MyCircleAdapter adapter;

    CancelFollowClickListener(MyCircleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The tapped row index comes from the view tag that MyCircleAdapter.getView sets. It is
        // stored on the adapter before the dialog opens, because the confirm listener and
        // CancelFollowHandler later read pendingPosition rather than receiving the index
        // themselves.
        this.adapter.pendingPosition = ((Integer)view.getTag()).intValue();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle("取消关注");
        builder.setMessage("确定取消关注?");
        builder.setPositiveButton("确定", new CancelFollowConfirmListener(this));
        builder.setNegativeButton("取消", new CancelFollowDismissListener(this));
        builder.create().show();
    }
}
