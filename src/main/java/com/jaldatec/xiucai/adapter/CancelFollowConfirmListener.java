/*
 * Runs when the user confirms unfollowing a circle. It sends the circle id in a request and closes
 * the dialog. Results come back through the adapter's CancelFollowHandler, which removes the row
 * on success.
 */
package com.jaldatec.xiucai.adapter;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class CancelFollowConfirmListener implements DialogInterface.OnClickListener {

    final CancelFollowClickListener listener;

    CancelFollowConfirmListener(CancelFollowClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HashMap<String, String> params = new HashMap<>();
        // The circle is found by the pendingPosition that CancelFollowClickListener stored on the
        // adapter just before it showed this dialog.
        params.put("circleid", this.listener.adapter.circles.get(this.listener.adapter.pendingPosition).circleid);
        // The request gets the adapter's cancelHandler and the code 0, which is the message code
        // CancelFollowHandler reads as a reply to parse.
        new ApiRequest(this.listener.adapter.context, "https://api.example/index.php/Xiucai/Circle/cancleCircle", params, this.listener.adapter.cancelHandler, 0);
        dialog.dismiss();
    }
}
