/*
 * Click listener for the join button that sends this circle's id to the add-circle endpoint,
 * passing the fragment's addCircleHandler as the reply handler.
 */
package com.jaldatec.xiucai.fragment;

import android.view.View;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class AddCircleClickListener
        implements View.OnClickListener {
    final CircleDetailHandler handler;
    final String circleId;

    AddCircleClickListener(CircleDetailHandler circleDetailHandler, String circleId) {
        this.handler = circleDetailHandler;
        this.circleId = circleId;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("circlelist", this.circleId);
        // addCircleHandler is the CircleStatusHandler made in the CircleFragment constructor, so a
        // "0" result from this request hides the join button.
        new ApiRequest(this.handler.fragment.getActivity(), "https://app.service.example/index.php/Xiucai/Circle/addCircle", params, this.handler.fragment.addCircleHandler, 0);
    }
}
