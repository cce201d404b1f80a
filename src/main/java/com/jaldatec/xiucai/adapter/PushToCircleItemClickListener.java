/*
 * Asks the server to push a feed to its circle's home page, using the ids held by
 * FeedMenuClickListener, then closes the shared menu dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class PushToCircleItemClickListener implements View.OnClickListener {
    final FeedMenuClickListener parent;
    
    PushToCircleItemClickListener(FeedMenuClickListener feedMenuClickListener ) {
        parent = feedMenuClickListener;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        // FeedMenuClickListener attaches this handler only when recommended is anything other than
        // "0".
        map.put("circleid", parent.circleId);
        map.put("feedid", parent.feedId);
        // The response is handled by messageHandler.
        new ApiRequest(parent.adapter.context,
                "https://api.feeds.example/index.php/Xiucai/Circle/pushFeedToHome",
                map, parent.adapter.messageHandler, 0);
        parent.adapter.shareDialog.dismiss();
    }
}
