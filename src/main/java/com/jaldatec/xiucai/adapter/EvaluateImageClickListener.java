/*
 * Opens the full-screen image pager on the image tapped in an evaluation's thumbnail strip. All of
 * that evaluation's images are passed so the user can page through them.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.bean.ImgList;

import java.util.ArrayList;

class EvaluateImageClickListener implements View.OnClickListener {
    final EvaluateListAdapter adapter;
    final ArrayList images;

    EvaluateImageClickListener(EvaluateListAdapter adapter, ArrayList images) {
        this.adapter = adapter;
        this.images = images;
    }

    @Override
    public void onClick(View view) {
        // EvaluateListAdapter tags each thumbnail with its index in this same images list, so the
        // tag selects both the start page and the path.
        int position = ((Integer)view.getTag()).intValue();
        Intent intent = new Intent(this.adapter.context, ShowImageViewPager.class);
        intent.putExtra("imagelist", this.images);
        intent.putExtra("position", position);
        // Type 0 with an empty feed id and content marks this as an evaluation image view, not a
        // feed.
        intent.putExtra("type", 0);
        intent.putExtra("feedid", "");
        intent.putExtra("feedContent", "");
        // The full-size srcimgurl of the tapped image, not its thumbnail, is passed as path.
        intent.putExtra("path", ((ImgList)this.images.get(position)).srcimgurl);
        this.adapter.context.startActivity(intent);
    }
}
