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
        // Stores this row's views, ids, type "3" and feed on the adapter. The later showReward
        // call from PriceUpdateHandler2 and the result in TipResultHandler2 then act on this row.
        adapter.position = (Integer) view.getTag(R.id.position);
        adapter.iconView = (ImageView) view.findViewById(R.id.tv_tip_icon);
        adapter.priceView = (TextView) view.getTag(R.id.tv_fee_price);
        adapter.uuid = feed.uuid;
        adapter.feedId = feed.feedid;
        adapter.type = "3";
        adapter.feed = feed;
        new RewardPopup(adapter.context, adapter.callbackHandler).show(view);
        // Returning true consumes the long press, so the tap listener does not also fire.
        return true;
    }
}
