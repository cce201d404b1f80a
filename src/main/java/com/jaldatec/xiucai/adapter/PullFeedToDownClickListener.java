/*
 * Action of the short feed menu's rewardSwitch button: it posts the adapter's current circle id
 * and the feed id to the pull-feed-down endpoint and closes the sheet.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class PullFeedToDownClickListener implements View.OnClickListener
{

    final ShortFeedMenuClickListener parent;




    PullFeedToDownClickListener(ShortFeedMenuClickListener parent) {

        this.parent = parent;
    }


    @Override
    public void onClick(View v) {

        HashMap params = new HashMap();
        // The circle is read from owner.circleInfo at click time, so that field must be set
        // whenever the menu is used.
        params.put("circleid", parent.owner.circleInfo.circleid);
        params.put("feedid", parent.feedId);
        new ApiRequest(parent.owner.context, "https://app.feedservice.example/index.php/Xiucai/Circle/pullFeedToDown", params, parent.owner.resultToastHandler, 0);
        parent.owner.shareDialog.dismiss();

    }


}
