/*
 * Long-press handler for a feed row's reward control. It writes the row's position, views,
 * recipient, feed id, type "4" and feed into shared FeedAdapter fields, then opens a RewardPopup
 * wired to adapter.adapterHandler. Whatever handles the chosen price acts on the row that last
 * wrote these fields.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.dialog.RewardPopup;

class FeedShareLongClickListener implements View.OnLongClickListener {
    final FeedAdapter adapter;
    final String uuid;
    final String feedId;
    final Feed feed;

    FeedShareLongClickListener(FeedAdapter adapter, String uuid, String feedId, Feed feed) {
        this.adapter = adapter;
        this.uuid = uuid;
        this.feedId = feedId;
        this.feed = feed;
    }

    @Override
    public boolean onLongClick(View view) {
        // Stores this row's state on the adapter with type "4", for the price later chosen in
        // RewardPopup. PriceUpdateHandler2 reads avatarView, statusView and subject.
        adapter.currentPosition = (Integer) view.getTag(R.id.rl_reward);
        adapter.avatarView = (ImageView) view.findViewById(R.id.iv_enjoy_playing);
        adapter.statusView = (TextView) view.getTag(R.id.tv_reward);
        adapter.toUuid = uuid;
        adapter.feedId = feedId;
        adapter.subject = "4";
        adapter.currentFeed = feed;
        new RewardPopup(adapter.context, adapter.adapterHandler).show(view);
        // Returning true consumes the long press, so no ordinary click fires for the same gesture.
        return true;
    }
}
