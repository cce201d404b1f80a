/*
 * Cancel button of the item menu built by FeedMenuClickListener; it closes the adapter's current
 * shared dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

class MenuDismissClickListener implements View.OnClickListener {
    final FeedMenuClickListener parent;
    
    MenuDismissClickListener(FeedMenuClickListener feedMenuClickListener) {
        parent = feedMenuClickListener;
    }

    @Override
    public void onClick(View v) {
        parent.adapter.shareDialog.dismiss();
    }
}
