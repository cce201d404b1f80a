/*
 * Cancel button of the owner menu built by FeedOwnerMenuClickListener; it closes the adapter's
 * current shared dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

class OwnerDismissClickListener implements View.OnClickListener {
    final FeedOwnerMenuClickListener parent;
    
    OwnerDismissClickListener(FeedOwnerMenuClickListener feedOwnerMenuClickListener) {
        parent = feedOwnerMenuClickListener;
    }

    @Override
    public void onClick(View v) {
        parent.adapter.shareDialog.dismiss();
    }
}
