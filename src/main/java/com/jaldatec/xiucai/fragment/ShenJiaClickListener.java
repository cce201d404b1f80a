/*
 * Opens the MyShenJia screen with a boolean "flag" extra set to true when MineInfoFragment's money
 * row is tapped. MineInfoHandler decides whether the row is clickable.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.MyShenJia;

class ShenJiaClickListener implements View.OnClickListener {
    final MineInfoFragment fragment;

    ShenJiaClickListener(MineInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        Intent intent = new Intent(fragment.getActivity(), MyShenJia.class);
        intent.putExtra("flag", true);
        fragment.startActivity(intent);
    }
}
