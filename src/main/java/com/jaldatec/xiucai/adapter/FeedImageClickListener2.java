/*
 * Opens the full-screen image pager for a feed's image list and always starts at the first image.
 * The feed id and content go with it, so the pager opens in a feed context.
 */
package com.jaldatec.xiucai.adapter;

import android.content.Intent;
import android.view.View;

import com.jaldatec.xiucai.activity.ShowImageViewPager;
import com.jaldatec.xiucai.bean.ImgList;
import com.jaldatec.xiucai.bean.TalentDetailBean;

import java.util.ArrayList;

class FeedImageClickListener2 implements View.OnClickListener {

    final FeedAdapter2 adapter;
    final ArrayList imageList;
    final TalentDetailBean.Feedlist feed;

    FeedImageClickListener2(FeedAdapter2 adapter, ArrayList imageList, TalentDetailBean.Feedlist feed) {
        this.adapter = adapter;
        this.imageList = imageList;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.adapter.context, ShowImageViewPager.class);
        intent.putExtra("imagelist", this.imageList);
        // Start position is always 0 and path is always the first image, whichever view was
        // tapped. imageList must therefore hold at least one image, or get(0) throws.
        intent.putExtra("position", 0);
        // Type 10 goes with a real feed id and content, unlike the type 0 used for evaluation
        // images.
        intent.putExtra("type", 10);
        intent.putExtra("feedid", this.feed.feedid);
        intent.putExtra("feedContent", this.feed.feedcontent);
        intent.putExtra("path", ((ImgList)this.imageList.get(0)).srcimgurl);
        this.adapter.context.startActivity(intent);
    }
}
