/*
 * Click handler on a feed image slot. It reads the target ImageView, the image index and a
 * progress bar from the clicked view's tags, then loads that image into the ImageView. It then
 * attaches an ImagePositionClickListener, so a later tap on the image opens the viewer at that
 * index.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

import java.util.ArrayList;

class ThumbnailClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final ArrayList imageList;
    final String feedId;
    final Feed feed;

    ThumbnailClickListener(FeedAdapter adapter, ArrayList imageList, String feedId, Feed feed) {
        this.adapter = adapter;
        this.imageList = imageList;
        this.feedId = feedId;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        ImageView iv = (ImageView) view.getTag(R.id.iv_thumbnail);
        // The R.id.iv_tag tag must be an Integer. A missing tag throws on unboxing, and the index
        // must lie within imageList.
        int positon = (Integer) view.getTag(R.id.iv_tag);
        ProgressBar pb = (ProgressBar) view.getTag(R.id.pb_load);

        // Both loads target iv: the thumbnail URL is requested first, then the full-size
        // srcimgurl.
        ImageLoader.getInstance().loadSquareUrl(adapter.context, iv, ((ImgList) imageList.get(positon)).thumbimgurl);
        ImageLoader.getInstance().loadSquareUrl(adapter.context, iv, ((ImgList) imageList.get(positon)).srcimgurl);
        // This replaces any earlier listener on iv, binding it to the index that was just loaded.
        iv.setOnClickListener(new ImagePositionClickListener(this, positon));
    }
}
