/*
 * Item-menu action that asks the server to cancel a feed's recommendation, using the type and id
 * held by the FeedMenuClickListener that created it. FeedMenuClickListener attaches it only when
 * recommended is "0". Afterwards it closes the shared menu dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class CancelRecommendItemClickListener implements View.OnClickListener {
    final FeedMenuClickListener parent;
    
    CancelRecommendItemClickListener(FeedMenuClickListener feedMenuClickListener ) {
        parent = feedMenuClickListener;
    }

    @Override
    public void onClick(View v) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", parent.feedType);
        map.put("feedid", parent.feedId);
        // The result goes to the adapter's messageHandler.
        new ApiRequest(
                parent.adapter.context,
                "https://api.feeds.example/index.php/Xiucai/Feed/cancelRecommendFeed",
                map, parent.adapter.messageHandler, 0);
        parent.adapter.shareDialog.dismiss();
    }
}
