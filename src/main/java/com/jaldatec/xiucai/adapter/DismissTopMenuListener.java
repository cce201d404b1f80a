/*
 * Cancel button of the menu built by ShowTopMenuListener; it closes the adapter's shared menu
 * dialog and sends nothing.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

class DismissTopMenuListener implements View.OnClickListener {
    DismissTopMenuListener(ShowTopMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void onClick(View v) {
        menuListener.adapter.shareDialog.dismiss();
    }

    final ShowTopMenuListener menuListener;
}
