/*
 * Avatar tap handler that closes SharePlatformPopup's window once one exists; before show2 the
 * field is null and the tap does nothing.
 */
package com.jaldatec.xiucai.dialog;

import android.view.View;

class SharePopupCloseListener implements View.OnClickListener {
    final SharePlatformPopup popup;

    SharePopupCloseListener(SharePlatformPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        if (this.popup.popupWindow != null) {
            this.popup.popupWindow.dismiss();
        }
    }
}
