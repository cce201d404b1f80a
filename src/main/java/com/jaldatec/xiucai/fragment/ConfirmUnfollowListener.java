package com.jaldatec.xiucai.fragment;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class ConfirmUnfollowListener implements DialogInterface.OnClickListener {
    final UnfollowClickListener owner;

    ConfirmUnfollowListener(UnfollowClickListener paramUnfollowClickListener) {
        this.owner = paramUnfollowClickListener;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        this.owner.owner.fragment.clickedPosition = this.owner.position;
        HashMap<String, String> localHashMap = new HashMap<>();
        localHashMap.put("touuid", this.owner.text);
        new ApiRequest(this.owner.owner.fragment.getActivity(), "http://app.service.example/index.php/Xiucai/Profile/removeFavourite", localHashMap, this.owner.owner.fragment.praiseHandler, 0);
        paramDialogInterface.dismiss();
    }
}
