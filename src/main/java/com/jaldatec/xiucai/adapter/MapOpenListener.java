/*
 * Opens the map screen for a shared location on click, passing the stored location's latitude and
 * longitude and the address text as extras. location must be non-null. The intent is built with
 * the adapter's context but started from its activity.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.easemob.util.LatLng;
import com.jaldatec.xiucai.activity.BaiduMapActivity;

class MapOpenListener implements View.OnClickListener {
    LatLng location;
    String address;
    final ChatMessageAdapter adapter;

    public MapOpenListener(ChatMessageAdapter chatAdapter, LatLng l, String s) {
        adapter = chatAdapter;
        location = l;
        address = s;
    }

    @Override
    public void onClick(View view1) {
        Intent i = new Intent(adapter.context, BaiduMapActivity.class);
        i.putExtra("latitude", location.latitude);
        i.putExtra("longitude", location.longitude);
        i.putExtra("address", address);
        adapter.activity.startActivity(i);
    }
}
