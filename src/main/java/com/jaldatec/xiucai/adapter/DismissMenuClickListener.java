/*
 * Cancel button of the menu built by FeedMoreMenuClickListener; it closes the adapter's current
 * shared menu dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

class DismissMenuClickListener implements View.OnClickListener {
    final FeedMoreMenuClickListener menu;

    DismissMenuClickListener(
            FeedMoreMenuClickListener feedMoreMenuClickListener) {
        menu = feedMoreMenuClickListener;
    }

    @Override
    public void onClick(View v) {
        menu.adapter.shareDialog.dismiss();
    }
}
