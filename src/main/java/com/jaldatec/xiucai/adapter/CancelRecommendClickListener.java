package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class CancelRecommendClickListener implements View.OnClickListener {
    final FeedMoreMenuClickListener menu;

    CancelRecommendClickListener(
            FeedMoreMenuClickListener feedMoreMenuClickListener) {
        menu = feedMoreMenuClickListener;
    }

    @Override
    public void onClick(View v) {
        // Menu action that asks the server to cancel a feed's recommendation, using the feed type
        // and id held by the FeedMoreMenuClickListener that built the menu. It then closes the
        // adapter's shared menu dialog.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", menu.feedType);
        map.put("feedid", menu.feedId);
        // The reply is delivered to the adapter's messageHandler, and the request object is not
        // kept.
        new ApiRequest(
                menu.adapter.context,
                "https://api.feeds.example/index.php/Xiucai/Feed/cancelRecommendFeed",
                map, menu.adapter.messageHandler, 0);
        menu.adapter.shareDialog.dismiss();
    }
}
