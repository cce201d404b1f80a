/*
 * Shown to the circle owner on the join button; it opens FriendInviteActivity with the circle id
 * plus the image URL, name and owner uuid that CircleDetailHandler stored on the fragment. The
 * fragment's fields are read at click time, so a newer headUrl from the description screen is
 * passed along.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.FriendInviteActivity;

class InviteClickListener
        implements View.OnClickListener {
    final CircleDetailHandler handler;
    final String circleId;

    InviteClickListener(CircleDetailHandler circleDetailHandler, String circleId) {
        this.handler = circleDetailHandler;
        this.circleId = circleId;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.handler.fragment.getActivity(), FriendInviteActivity.class);
        intent.putExtra("circleid", this.circleId);
        intent.putExtra("circleimgurl", this.handler.fragment.headUrl);
        intent.putExtra("circlename", this.handler.fragment.circleName);
        intent.putExtra("uuid", this.handler.fragment.ownerUuid);
        this.handler.fragment.getActivity().startActivity(intent);
    }
}
