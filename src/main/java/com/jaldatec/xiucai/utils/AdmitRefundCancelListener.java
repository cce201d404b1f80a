/*
 * Negative button of the refund-admit confirmation. Dismissing the dialog is its only effect, so
 * no request is sent.
 */
package com.jaldatec.xiucai.utils;

import android.content.DialogInterface;

class AdmitRefundCancelListener implements DialogInterface.OnClickListener {
    final RefundAdmitClickListener parent;

    AdmitRefundCancelListener(RefundAdmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
