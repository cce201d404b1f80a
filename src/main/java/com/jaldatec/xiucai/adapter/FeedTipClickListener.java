package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.utils.LoginChecker;

/**
 * One tap tips 0.01 with type "3", after login.
 */
class FeedTipClickListener implements View.OnClickListener {
    final FeedAdapter adapter;
    final Feed feed;

    FeedTipClickListener(FeedAdapter adapter, Feed feed) {
        this.adapter = adapter;
        this.feed = feed;
    }

    @Override
    public void onClick(View view) {
        if (LoginChecker.checkLogin((Activity) adapter.context)) {
            ImageView icon = (ImageView) view.findViewById(R.id.iv_enjoy_playing);
            // These adapter fields are shared by all rows, and each tap overwrites them.
            adapter.toUuid = feed.uuid;
            adapter.feedId = feed.feedid;
            // The clicked view must carry an Integer under R.id.rl_reward and the price TextView
            // under R.id.tv_reward. A missing position tag throws on unboxing.
            adapter.currentPosition = (Integer) view.getTag(R.id.rl_reward);
            TextView price = (TextView) view.getTag(R.id.tv_reward);
            adapter.showTipAnimation(icon, price, "0.01", "3");
        }
    }
}
