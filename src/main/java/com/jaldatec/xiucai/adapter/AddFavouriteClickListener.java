/*
 * Starts an add-favourite request for one fan row of FansAdapter; the reply goes to the adapter's
 * addFavouriteHandler, which reads currentPosition to know which row to update.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;

import com.jaldatec.xiucai.bean.MyFansInfo;
import com.jaldatec.xiucai.service.ApiRequest;

import java.util.HashMap;

class AddFavouriteClickListener implements View.OnClickListener {
    final FansAdapter adapter;
    final int position;
    final MyFansInfo.Fans fans;

    AddFavouriteClickListener(FansAdapter adapter, int position, MyFansInfo.Fans fans) {
        this.adapter = adapter;
        this.position = position;
        this.fans = fans;
    }

    @Override
    public void onClick(View view) {
        // Recorded before the request because AddFavouriteHandler applies the reply to fansList at
        // currentPosition, not to this listener's own row.
        adapter.currentPosition = position;

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("touuid", fans.uuid);

        new ApiRequest(adapter.context, "https://app.example/index.php/Xiucai/Profile/addFavourite", params,
                adapter.addFavouriteHandler, 0);
    }
}
