/*
 * Listener for the reward popup's ignore view; its empty onClick takes the tap without submitting
 * or closing.
 */
package com.jaldatec.xiucai.dialog;

import android.view.View;

class RewardIgnoreListener implements View.OnClickListener {
    final RewardPopup popup;

    RewardIgnoreListener(RewardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
    }
}
