/*
 * Pin button of the top menu: it posts the flag that ShowTopMenuListener stored in the button's
 * tag, with the feed id and type, and then closes the menu.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class PinFeedListener implements View.OnClickListener {
    PinFeedListener(ShowTopMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    public void onClick(View v) {
        // The tag is "1" when topFlag was "2" and the button offers to unpin, otherwise "0".
        String flag = (String) v.getTag();
        String url = "https://app.service.example/index.php/Xiucai/Feed/homepageToTop";
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("flag", flag);
        params.put("feedid", menuListener.feedId);
        params.put("type", menuListener.type);
        new ApiRequest(menuListener.adapter.context, url, params, menuListener.adapter.messageHandler,
                0);
        menuListener.adapter.shareDialog.dismiss();
    }

    final ShowTopMenuListener menuListener;
}
