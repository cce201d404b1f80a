/*
 * Opens ShowImageViewPager for a circle feed's images, starting at the first image and passing the
 * circle id, feed id and feed text as extras.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.bean.ImgList;

import java.util.ArrayList;

/**
 * 预览图片监听器
 */
class ImageOpenListener implements View.OnClickListener {
    final FindCircleAdapter adapter;
    final ArrayList images;
    final String feedId;
    final String feedContent;

    ImageOpenListener(FindCircleAdapter adapter, ArrayList images, String feedId, String feedContent) {
        this.adapter = adapter;
        this.images = images;
        this.feedId = feedId;
        this.feedContent = feedContent;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ShowImageViewPager.class);
        // The list goes in as a Serializable extra, so its elements must be serializable.
        intent.putExtra("imagelist", images);
        intent.putExtra("position", 0);
        intent.putExtra("circleid", adapter.circleInfo.circleid);
        intent.putExtra("feedid", feedId);
        intent.putExtra("feedContent", feedContent);
        intent.putExtra("type", 1);
        // images must be non-empty: element 0 is read and cast to ImgList for the path extra, and
        // an empty list throws IndexOutOfBoundsException.
        intent.putExtra("path", ((ImgList) images.get(0)).srcimgurl);
        adapter.context.startActivity(intent);
    }
}
