/*
 * Attached to the reward popup's root view, so a tap on the root outside any clickable child
 * closes the popup.
 */
package com.jaldatec.xiucai.dialog;

import android.view.View;

class RewardDismissListener implements View.OnClickListener {
    final RewardPopup popup;

    RewardDismissListener(RewardPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
