/*
 * Cancel-recommend action of the own-feed menu from OwnFeedMenuClickListener: it posts the feed's
 * type and id to the cancel-recommend endpoint and closes the sheet.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class OwnCancelRecommendClickListener implements View.OnClickListener
{


    final OwnFeedMenuClickListener parent;

    OwnCancelRecommendClickListener(OwnFeedMenuClickListener parent)
    {
        this.parent = parent;
    }


    @Override
    public void onClick(View view) {


        HashMap params = new HashMap();
        params.put("type", parent.type);
        params.put("feedid", parent.feedId);
        // Unlike the circle-menu version, the reply handler passed here is owner.messageHandler
        // and not resultToastHandler.
        new ApiRequest(parent.owner.context, "https://app.feedservice.example/index.php/Xiucai/Feed/cancelRecommendFeed", params, parent.owner.messageHandler, 0);
        parent.owner.shareDialog.dismiss();


    }
}
