/*
 * Positive button that reports an order's service as finished. It gives the helper's order id to a
 * new ApiRequest for the service-finish endpoint, with the helper's activity, handler and the code
 * 0, then closes the dialog.
 */
package com.jaldatec.xiucai.utils;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class ServiceFinishClickListener implements DialogInterface.OnClickListener {
    final CompleteServiceClickListener helper;

    ServiceFinishClickListener(CompleteServiceClickListener helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> hash = new HashMap<String, String>();
        hash.put("orderid", this.helper.paylist.orderid);
        new ApiRequest(this.helper.activity, "https://app.service.example/index.php/Xiucai/Pay/servicefinish", hash, this.helper.handler, 0);
        dialog.dismiss();
    }
}
