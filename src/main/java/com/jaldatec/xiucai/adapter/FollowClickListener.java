/*
 * Handles a tap on the button of a row whose tip is not yet followed: it records the row and
 * builds an ApiRequest carrying the tip's uuid as touuid, with the adapter's attentionHandler as
 * the reply target.
 */
package com.jaldatec.xiucai.adapter;

import android.util.Log;
import android.view.View;

import com.jaldatec.xiucai.bean.FeedTipInfo;
import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class FollowClickListener implements View.OnClickListener {
    final FeedTipInfo.FeedTip tip;
    final int position;
    final FeedTipAdapter adapter;
    
    FollowClickListener(final FeedTipAdapter adapter, final int position, final FeedTipInfo.FeedTip tip) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.tip = tip;
    }
    
    @Override
    public void onClick(final View view) {
        // Must come before the request so TipMessageHandler marks this row when the reply arrives.
        this.adapter.selectedPosition = this.position;
        final HashMap<String, String> addAttentionParams = new HashMap<String, String>();
        addAttentionParams.put("touuid", this.tip.uuid);
        // Logs the uuid at error level, using the username as the tag.
        Log.e(this.tip.username, "" + this.tip.uuid);
        new ApiRequest(this.adapter.context, "https://app.example/index.php/Xiucai/Profile/addFavourite", addAttentionParams, this.adapter.attentionHandler, 0);
    }
}
