/*
 * Pushes the feed to the home list from the own-feed menu by sending the menu's circle id and the
 * feed id with owner.messageHandler, then closes the sheet.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class OwnPushFeedToHomeClickListener implements View.OnClickListener
{


    final OwnFeedMenuClickListener parent;


    OwnPushFeedToHomeClickListener(OwnFeedMenuClickListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {

        HashMap params = new HashMap();
        // This is the circleId passed into OwnFeedMenuClickListener, not the adapter's circleInfo.
        params.put("circleid", parent.circleId);
        params.put("feedid", parent.feedId);
        new ApiRequest(parent.owner.context, "https://app.feedservice.example/index.php/Xiucai/Circle/pushFeedToHome", params, parent.owner.messageHandler, 0);
        parent.owner.shareDialog.dismiss();


    }

}
