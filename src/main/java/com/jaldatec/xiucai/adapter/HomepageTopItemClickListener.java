/*
 * Sends the homepage-top request for the feed held by a FeedMenuClickListener, then closes the
 * shared menu dialog.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class HomepageTopItemClickListener implements View.OnClickListener {
    final FeedMenuClickListener parent;
    
    HomepageTopItemClickListener(FeedMenuClickListener feedMenuClickListener) {
        parent = feedMenuClickListener;
    }

    @Override
    public void onClick(View v) {
        // The tag is "1" or "0", set by FeedMenuClickListener from whether status equals "2"; it
        // is sent unchanged as flag.
        String tag = (String) v.getTag();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("flag", tag);
        map.put("feedid", parent.feedId);
        map.put("type", parent.feedType);
        // The reply goes to messageHandler on the adapter.
        new ApiRequest(
                parent.adapter.context,
                "https://api.feeds.example/index.php/Xiucai/Feed/homepageToTop",
                map, parent.adapter.messageHandler, 0);
        parent.adapter.shareDialog.dismiss();
    }
}
