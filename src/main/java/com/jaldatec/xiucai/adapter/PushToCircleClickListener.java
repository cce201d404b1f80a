/*
 * Asks the server to push a feed to the home page of its circle, using the circle and feed ids
 * held by FeedMoreMenuClickListener, then closes the menu.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class PushToCircleClickListener implements View.OnClickListener {
    final FeedMoreMenuClickListener menu;
    
    PushToCircleClickListener(FeedMoreMenuClickListener feedMoreMenuClickListener ) {
        menu = feedMoreMenuClickListener;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        // FeedMoreMenuClickListener attaches this handler only when recommended is not "0".
        map.put("circleid", menu.circleId);
        map.put("feedid", menu.feedId);
        // The reply goes to the adapter's messageHandler.
        new ApiRequest(menu.adapter.context,
                "https://api.feeds.example/index.php/Xiucai/Circle/pushFeedToHome",
                map, menu.adapter.messageHandler, 0);
        menu.adapter.shareDialog.dismiss();
    }
}
