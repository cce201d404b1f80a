/*
 * Cancel button of the menu built by ShowMenuClickListener; it closes the adapter's current menu
 * dialog and sends no request.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

class DismissMenuListener implements View.OnClickListener {
    DismissMenuListener(ShowMenuClickListener menuListener) {
        this.menuListener = menuListener;
    }

    public void onClick(View v) {
        menuListener.adapter.shareDialog.dismiss();
    }

    final ShowMenuClickListener menuListener;
}
