package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.WebViewActivity;
import com.jaldatec.xiucai.bean.FindCircleInfo$CircleFeed;
import com.jaldatec.xiucai.utils.LoginChecker;

class FeedItemClickListener implements AdapterView.OnItemClickListener {
    final CircleFeedFragment owner;

    FeedItemClickListener(CircleFeedFragment paramCircleFeedFragment) {
        this.owner = paramCircleFeedFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        this.owner.clickedPosition = paramInt;
        if (LoginChecker.checkLogin(this.owner.getActivity())) {
            Intent localIntent = new Intent();
            FindCircleInfo$CircleFeed localFeed = (FindCircleInfo$CircleFeed) paramAdapterView.getAdapter().getItem(paramInt);
            if (localFeed != null) {
                if ("4".equals(localFeed.type)) {
                    localIntent.putExtra("url", localFeed.jumpurl);
                    localIntent.putExtra("feedid", localFeed.feedid);
                    localIntent.putExtra("touuid", localFeed.uuid);
                    localIntent.putExtra("title", localFeed.posttitle);
                    localIntent.putExtra("content", localFeed.feedcontent);
                    String str = localFeed.imglist.size() > 0 ? localFeed.imglist.get(0).srcimgurl : "";
                    localIntent.putExtra("imageurl", str);
                    localIntent.setClass(this.owner.getActivity(), WebViewActivity.class);
                    this.owner.startActivity(localIntent);
                }
                else {
                    localIntent.putExtra("feedid", localFeed.feedid);
                    localIntent.setClass(this.owner.getActivity(), FeedDetailAcitivity.class);
                    this.owner.startActivityForResult(localIntent, 0);
                }
            }
        }
    }
}
