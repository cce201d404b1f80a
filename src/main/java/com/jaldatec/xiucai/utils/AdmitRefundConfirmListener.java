/*
 * Positive button of the refund-admit confirmation. RefundAdmitClickListener supplies the order,
 * the activity and the handler through its fields.
 */
package com.jaldatec.xiucai.utils;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class AdmitRefundConfirmListener implements DialogInterface.OnClickListener {
    final RefundAdmitClickListener parent;

    AdmitRefundConfirmListener(RefundAdmitClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> hash = new HashMap<String, String>();
        hash.put("orderid", this.parent.bean.orderid);
        // ApiRequest gets the parent's handler and the code 0. The dialog is dismissed right after
        // the request is constructed.
        new ApiRequest(this.parent.activity, "https://app.service.example/index.php/Xiucai/Pay/admitrefund", hash, this.parent.handler, 0);
        dialog.dismiss();
    }
}
