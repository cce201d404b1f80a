/*
 * Opens the full-screen image pager at the clicked picture, passing the adapter's whole image list
 * together with the start position.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;

class ImageClickListener3 implements View.OnClickListener {
    final ImageListAdapter owner;
    final int position;

    ImageClickListener3(ImageListAdapter adapter, int position) {
        owner = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The owner's list is read when the click happens, so the intent carries the list as it is
        // at that moment.
        Intent it = new Intent(owner.context, ShowImageViewPager.class);
        it.putExtra("imagelist", owner.imageList);
        it.putExtra("position", position);
        // Type 0 is passed unchanged to ShowImageViewPager.
        it.putExtra("type", 0);
        owner.context.startActivity(it);
    }
}
