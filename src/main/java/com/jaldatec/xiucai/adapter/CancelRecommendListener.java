/*
 * Top menu button that posts a cancel-recommend request for the menu's feed id and type, then
 * closes the adapter's shared menu dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class CancelRecommendListener implements View.OnClickListener {

    final ShowTopMenuListener menuListener;

    CancelRecommendListener(ShowTopMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void onClick(View v) {
        String url = "https://app.service.example/index.php/Xiucai/Feed/cancelRecommendFeed";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", menuListener.type);
        params.put("feedid", menuListener.feedId);
        // Unlike the circle-menu version, the reply goes to messageHandler, which toasts the
        // server message whatever the result code is.
        new ApiRequest(menuListener.adapter.context, url, params, menuListener.adapter.messageHandler,
                0);
        menuListener.adapter.shareDialog.dismiss();
    }
}
