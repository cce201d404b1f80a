/*
 * Tap handler on the enlarged image that closes its ImagePopup through dismiss.
 */
package com.jaldatec.xiucai.dialog;

import android.view.View;

class ImagePopupDismissListener implements View.OnClickListener {
    final ImagePopup popup;

    ImagePopupDismissListener(ImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.dismiss();
    }
}
