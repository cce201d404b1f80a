/*
 * Opens a tapped circle feed item for a logged-in user. Type "4" items open in a web view with
 * their link and share details, and all other types open the feed detail screen for a result.
 */
package com.jaldatec.xiucai.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jaldatec.xiucai.activity.FeedDetailAcitivity;
import com.jaldatec.xiucai.activity.WebViewActivity;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.utils.LoginChecker;

class FeedItemClickListener implements AdapterView.OnItemClickListener {
    final CircleFeedFragment owner;

    FeedItemClickListener(CircleFeedFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored before the login check, so CircleFeedFragment sees the latest tap
        // even when nothing opens.
        this.owner.clickedPosition = position;
        if (LoginChecker.checkLogin(this.owner.getActivity())) {
            Intent intent = new Intent();
            FindCircleInfo.CircleFeed feed = (FindCircleInfo.CircleFeed) parent.getAdapter().getItem(position);
            if (feed != null) {
                // Writing the check as "4".equals makes a null type fall through to the detail
                // branch.
                if ("4".equals(feed.type)) {
                    intent.putExtra("url", feed.jumpurl);
                    intent.putExtra("feedid", feed.feedid);
                    intent.putExtra("touuid", feed.uuid);
                    intent.putExtra("title", feed.posttitle);
                    intent.putExtra("content", feed.feedcontent);
                    // Only the first image is passed, and an item with no images sends an empty
                    // string.
                    String str = feed.imglist.size() > 0 ? feed.imglist.get(0).srcimgurl : "";
                    intent.putExtra("imageurl", str);
                    intent.setClass(this.owner.getActivity(), WebViewActivity.class);
                    this.owner.startActivity(intent);
                }
                else {
                    intent.putExtra("feedid", feed.feedid);
                    intent.setClass(this.owner.getActivity(), FeedDetailAcitivity.class);
                    // Request code 0 lets the fragment's onActivityResult react when the detail
                    // screen closes, whereas the web view is started without a result.
                    this.owner.startActivityForResult(intent, 0);
                }
            }
        }
    }
}
