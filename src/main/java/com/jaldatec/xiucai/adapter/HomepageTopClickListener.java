/*
 * Sends the homepage-top request for the feed held by a FeedMoreMenuClickListener, using the flag
 * that menu stored as the button's tag, then closes the menu.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class HomepageTopClickListener implements View.OnClickListener {
    final FeedMoreMenuClickListener menu;
    
    HomepageTopClickListener(FeedMoreMenuClickListener feedMoreMenuClickListener) {
        menu = feedMoreMenuClickListener;
    }

    @Override
    public void onClick(View v) {
        // The tag is set by FeedMoreMenuClickListener to "1" when status is "2" and to "0"
        // otherwise; a non-String tag would throw ClassCastException.
        String tag = (String) v.getTag();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("flag", tag);
        map.put("feedid", menu.feedId);
        map.put("type", menu.feedType);
        // The reply goes to the adapter's messageHandler.
        new ApiRequest(
                menu.adapter.context,
                "https://api.feeds.example/index.php/Xiucai/Feed/homepageToTop",
                map, menu.adapter.messageHandler, 0);
        menu.adapter.shareDialog.dismiss();
    }
}
