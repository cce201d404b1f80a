/*
 * Empty click handler on the reward container. Because the container is clickable, taps on it do
 * not reach the root view's dismiss listener.
 */
package com.jaldatec.xiucai.dialog;

import android.view.View;

class RewardSilentListener implements View.OnClickListener {
    final RewardPopup popup;

    RewardSilentListener(RewardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {

    }
}
