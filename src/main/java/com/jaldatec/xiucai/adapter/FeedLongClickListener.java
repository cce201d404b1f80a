/*
 * Long-press handler for a feed row. It copies the pressed row's data into shared fields on the
 * adapter, then shows a RewardPopup that reports back through priceUpdateHandler.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.dialog.RewardPopup;

class FeedLongClickListener implements View.OnLongClickListener {
    final FindCircleAdapter adapter;
    final int position;
    final String firstText;
    final String secondText;
    final FindCircleInfo.CircleFeed feed;
    
    FeedLongClickListener(FindCircleAdapter findCircleAdapter, int i, String string,
                                  String string2, FindCircleInfo.CircleFeed circleFeed) {
        adapter = findCircleAdapter;
        position = i;
        firstText = string;
        secondText = string2;
        feed = circleFeed;
    }

    @Override
    public boolean onLongClick(View v) {
        adapter.currentPosition = position;
        // The avatar image and the count TextView are taken from the pressed view, so the view
        // must hold iv_avatar and carry a TextView as its tag.
        adapter.tipView = (ImageView) v.findViewById(R.id.iv_avatar);
        adapter.countView = (TextView) v.getTag();
        adapter.toUuid = firstText;
        adapter.postFeedId = secondText;
        adapter.currentTuuid = "1";
        adapter.currentFeed = feed;
        RewardPopup popup = new RewardPopup(adapter.context,
                adapter.priceUpdateHandler);
        popup.show(v);
        // Returning true consumes the long press, so no ordinary click fires for the same gesture.
        return true;
    }
}
