/*
 * Positive button of the refund-refusal confirmation. It gives the parent's order id to a new
 * ApiRequest for the refuse-refund endpoint, with the parent's handler and the code 0, then closes
 * the dialog.
 */
package com.jaldatec.xiucai.utils;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class RejectRefundConfirmListener implements DialogInterface.OnClickListener {
    final RefundRejectClickListener parent;

    RejectRefundConfirmListener(RefundRejectClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> hash = new HashMap<String, String>();
        hash.put("orderid", this.parent.bean.orderid);
        new ApiRequest(this.parent.activity, "https://app.service.example/index.php/Xiucai/Pay/refuserefund", hash, this.parent.handler, 0);
        dialog.dismiss();
    }
}
