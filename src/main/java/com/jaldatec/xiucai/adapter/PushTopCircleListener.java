/*
 * Push-to-top button of the circle feed menu: it sends the feed id with the adapter's current
 * circleInfo.circleid rather than the menu's own circleId, toasts the reply through
 * resultToastHandler and closes the dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class PushTopCircleListener implements View.OnClickListener {
    PushTopCircleListener(ShowCircleMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void onClick(View v) {
        String url = "https://app.service.example/index.php/Xiucai/Circle/pushFeedToTop";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("circleid", menuListener.adapter.circleInfo.circleid);
        params.put("feedid", menuListener.feedId);
        new ApiRequest(menuListener.adapter.context, url, params, menuListener.adapter.resultToastHandler,
                0);
        menuListener.adapter.shareDialog.dismiss();
    }

    final ShowCircleMenuListener menuListener;
}
