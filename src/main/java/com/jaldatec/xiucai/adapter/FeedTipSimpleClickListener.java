package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.LoginChecker;

/**
 * Tap-to-tip of 0.01 with type "1", using the uuid and feedId given at construction instead of a
 * Feed.
 */
class FeedTipSimpleClickListener implements View.OnClickListener {
    final String uuid;
    final String feedId;
    final FeedAdapter adapter;

    FeedTipSimpleClickListener(FeedAdapter adapter, String uuid, String feedId) {
        this.adapter = adapter;
        this.uuid = uuid;
        this.feedId = feedId;
    }

    @Override
    public void onClick(View view) {
        if (LoginChecker.checkLogin((Activity) adapter.context)) {
            ImageView icon = (ImageView) view.findViewById(R.id.tv_tip_icon);
            adapter.uuid = uuid;
            adapter.feedId = feedId;
            // Needs the same R.id.position and R.id.tv_fee_price tags as FeedTipClickListener.
            adapter.position = (Integer) view.getTag(R.id.position);
            TextView price = (TextView) view.getTag(R.id.tv_fee_price);
            adapter.showReward(icon, price, "0.01", "1");
        }
    }
}
