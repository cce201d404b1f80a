/*
 * Push-to-top action of the circle feed menu, wired only for circle roles "1" and "3". It posts
 * the adapter's circle id and the feed id to the push-to-top endpoint and closes the sheet.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class PushFeedToTopClickListener implements View.OnClickListener
{

    final FeedMenuClickListener2 parent;


    PushFeedToTopClickListener(FeedMenuClickListener2 parent)
    {
        this.parent = parent;
    }


    @Override
    public void onClick(View view) {
        HashMap params = new HashMap();
        // The circle comes from owner.circleInfo and not from the menu's circleId field.
        params.put("circleid", parent.owner.circleInfo.circleid);
        params.put("feedid", parent.feedId);
        new ApiRequest(parent.owner.context, "https://app.feedservice.example/index.php/Xiucai/Circle/pushFeedToTop", params, parent.owner.resultToastHandler, 0);
        parent.owner.shareDialog.dismiss();
    }


}
