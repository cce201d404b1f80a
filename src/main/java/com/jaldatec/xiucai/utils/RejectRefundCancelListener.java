/*
 * Negative button of the refund-refusal confirmation. Closing the dialog is its only effect, so
 * nothing is sent for the order.
 */
package com.jaldatec.xiucai.utils;

import android.content.DialogInterface;

class RejectRefundCancelListener implements DialogInterface.OnClickListener {
    final RefundRejectClickListener parent;

    RejectRefundCancelListener(RefundRejectClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
