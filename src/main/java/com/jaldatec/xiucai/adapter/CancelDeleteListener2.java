/*
 * Negative button of the delete confirmation shown by DeleteClickListener2; it only closes that
 * dialog, so no delete request goes out.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

class CancelDeleteListener2 implements DialogInterface.OnClickListener {
    CancelDeleteListener2(DeleteClickListener2 deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    final DeleteClickListener2 deleteListener;
}
