/*
 * Click handler that ThumbnailClickListener creates for one image index. It opens
 * ShowImageViewPager at that index with the outer listener's image list, feed id and feed text,
 * and type 0.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.bean.ImgList;

class ImagePositionClickListener implements View.OnClickListener {
    /**
     * The image list, feed id, feed and adapter are all read from the creating
     * ThumbnailClickListener at click time.
     */
    final ThumbnailClickListener outer;
    final int position;

    ImagePositionClickListener(ThumbnailClickListener outer, int position) {
        this.outer = outer;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(outer.adapter.context, ShowImageViewPager.class);
        intent.putExtra("imagelist", outer.imageList);
        intent.putExtra("position", position);
        intent.putExtra("feedid", outer.feedId);
        intent.putExtra("feedContent", outer.feed.feedcontent);
        intent.putExtra("type", 0);
        // position must lie within outer.imageList. The path sent is that entry's full-size
        // srcimgurl.
        intent.putExtra("path", ((ImgList) outer.imageList.get(position)).srcimgurl);
        outer.adapter.context.startActivity(intent);
    }
}
