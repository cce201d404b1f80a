/*
 * Click handler that opens ShowImageViewPager at the first image of a feed, passing the full list,
 * the feed id, the feed text and type 0. It differs from FeedImagesClickListener only in the type
 * it sends.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.bean.ImgList;

import java.util.ArrayList;

class ImagePreviewClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final ArrayList imageList;
    final String feedId;
    final Feed feed;

    ImagePreviewClickListener(FeedAdapter adapter, ArrayList imageList, String feedId, Feed feed) {
        this.adapter = adapter;
        this.imageList = imageList;
        this.feedId = feedId;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, ShowImageViewPager.class);
        intent.putExtra("imagelist", imageList);
        // Position 0 matches the path taken from entry 0 below, so both extras point at the same
        // image.
        intent.putExtra("position", 0);
        intent.putExtra("type", 0);
        intent.putExtra("feedid", feedId);
        intent.putExtra("feedContent", feed.feedcontent);
        // imageList must hold at least one ImgList. An empty list throws IndexOutOfBoundsException
        // before startActivity runs.
        intent.putExtra("path", ((ImgList) imageList.get(0)).srcimgurl);
        adapter.context.startActivity(intent);
    }
}
