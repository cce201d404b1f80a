package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.dialog.RewardPopup;

class FeedTipLongClickListener implements View.OnLongClickListener {
    final FeedAdapter adapter;
    final Feed feed;

    FeedTipLongClickListener(FeedAdapter adapter, Feed feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public boolean onLongClick(View view) {
        // Stores this row's views, ids, type "3" and feed on the adapter. The later showTipAnimation
        // call from PriceUpdateHandler2 and the result in TipResultHandler2 then act on this row.
        adapter.currentPosition = (Integer) view.getTag(R.id.rl_reward);
        adapter.avatarView = (ImageView) view.findViewById(R.id.iv_enjoy_playing);
        adapter.statusView = (TextView) view.getTag(R.id.tv_reward);
        adapter.toUuid = feed.uuid;
        adapter.feedId = feed.feedid;
        adapter.subject = "3";
        adapter.currentFeed = feed;
        new RewardPopup(adapter.context, adapter.adapterHandler).show(view);
        // Returning true consumes the long press, so the tap listener does not also fire.
        return true;
    }
}
