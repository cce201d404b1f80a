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
        // RewardPopup. PriceUpdateHandler2 reads iconView, priceView and type.
        adapter.position = (Integer) view.getTag(R.id.position);
        adapter.iconView = (ImageView) view.findViewById(R.id.tv_tip_icon);
        adapter.priceView = (TextView) view.getTag(R.id.tv_fee_price);
        adapter.uuid = uuid;
        adapter.feedId = feedId;
        adapter.type = "4";
        adapter.feed = feed;
        new RewardPopup(adapter.context, adapter.callbackHandler).show(view);
        // true consumes the long press, so no tap follows.
        return true;
    }
}
