/*
 * Close-text handler that calls ShareImagePopup.dismiss; outside touches are turned off for that
 * popup.
 */
package com.jaldatec.xiucai.dialog;

import android.view.View;

class ShareDismissListener implements View.OnClickListener {
    final ShareImagePopup popup;

    ShareDismissListener(ShareImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
