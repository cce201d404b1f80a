/*
 * Recommend button of the top menu, wired when recommendFlag is not "0": it posts the circle id
 * and feed id to the push-to-home endpoint, sends the reply to messageHandler and closes the
 * dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class PushToCircleListener implements View.OnClickListener {
    final ShowTopMenuListener menuListener;

    PushToCircleListener(ShowTopMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void onClick(View v) {
        String url = "https://app.service.example/index.php/Xiucai/Circle/pushFeedToHome";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("circleid", menuListener.circleId);
        params.put("feedid", menuListener.feedId);
        new ApiRequest(menuListener.adapter.context, url, params, menuListener.adapter.messageHandler,
                0);
        menuListener.adapter.shareDialog.dismiss();
    }
}
