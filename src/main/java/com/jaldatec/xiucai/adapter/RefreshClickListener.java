package com.jaldatec.xiucai.adapter;

import android.view.View;

/**
 * Delegates to owner.showIntroDialog(). There is no login check.
 */
class RefreshClickListener implements View.OnClickListener {
    final FeedAdapter owner;

    RefreshClickListener(FeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.showIntroDialog();
    }
}
