/*
 * Long-pressing a feed item selects it on the shared adapter (row, tip image, tag TextView, target
 * user, feed id and the feed itself) and then opens a RewardPopup anchored to the pressed view.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.dialog.RewardPopup;

class FeedItemLongClickListener implements View.OnLongClickListener
{

    final FindCircleAdapter owner;
    final int position;
    final String uuid;
    final String name;
    final FindCircleInfo.CircleFeed feed;

    FeedItemLongClickListener(FindCircleAdapter owner, int position, String uuid, String name, FindCircleInfo.CircleFeed feed) {
        this.owner = owner;
        this.position = position;
        this.uuid = uuid;
        this.name = name;
        this.feed = feed;
    }

    @Override
    public boolean onLongClick(View view) {
        owner.currentPosition = position;
        owner.tipView = (ImageView)view.findViewById(R.id.segmentLeft);
        owner.countView = (TextView)view.getTag();
        owner.toUuid = uuid;
        owner.postFeedId = name;
        // This value is fixed for the long-press path; the tap path in FeedImageClickListener
        // leaves currentTuuid as it was.
        owner.currentTuuid = "4";
        owner.currentFeed = feed;
        new RewardPopup(owner.context, owner.priceUpdateHandler).show(view);
        // Returning true consumes the long press, so Android does not also deliver a normal click
        // for the same touch.
        return true;
    }
}
