/*
 * Circle feed menu button that asks the server to withdraw a feed's recommendation, sending the
 * type and feed id held by ShowCircleMenuListener, and then closes the menu dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class CancelRecommendCircleListener implements View.OnClickListener {
    CancelRecommendCircleListener(ShowCircleMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void onClick(View v) {
        String url = "https://app.service.example/index.php/Xiucai/Feed/cancelRecommendFeed";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", menuListener.type);
        params.put("feedid", menuListener.feedId);
        // The reply goes to resultToastHandler, which toasts the server's message when result is
        // "0" or "1".
        new ApiRequest(menuListener.adapter.context, url, params, menuListener.adapter.resultToastHandler,
                0);
        menuListener.adapter.shareDialog.dismiss();
    }

    final ShowCircleMenuListener menuListener;
}
