/*
 * Sends the unfollow request once the user confirms. It stores the row position on the fragment,
 * reached through UnfollowClickListener and its handler, and posts the row's user id as touuid to
 * the removal endpoint with praiseHandler taking the reply. It then closes the dialog.
 */
package com.jaldatec.xiucai.fragment;

import android.content.DialogInterface;

import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class ConfirmUnfollowListener implements DialogInterface.OnClickListener {
    final UnfollowClickListener owner;

    ConfirmUnfollowListener(UnfollowClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.owner.fragment.clickedPosition = this.owner.position;
        HashMap<String, String> params = new HashMap<>();
        params.put("touuid", this.owner.text);
        new ApiRequest(this.owner.owner.fragment.getActivity(), "https://app.service.example/index.php/Xiucai/Profile/removeFavourite", params, this.owner.owner.fragment.praiseHandler, 0);
        dialog.dismiss();
    }
}
