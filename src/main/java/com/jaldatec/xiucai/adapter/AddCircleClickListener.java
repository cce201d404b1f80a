/*
 * Sends an add request for the circle at one row of a CircleListAdapter, passing that row's
 * circleid and the adapter's unfollowHandler to ApiRequest.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class AddCircleClickListener implements View.OnClickListener {
    final CircleListAdapter owner;
    final int position;

    AddCircleClickListener(CircleListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }


    @Override
    public void onClick(View view) {
        // The tapped view must carry an Integer tag, or this cast throws; the value is stored on
        // the adapter before the request starts.
        owner.spacing = ((Integer)view.getTag()).intValue();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("circlelist", owner.circles.get(position).circleid);

        new ApiRequest(owner.context, "https://app.example/index.php/Xiucai/Circle/addCircle", params,
                owner.unfollowHandler, 0);
    }
}
