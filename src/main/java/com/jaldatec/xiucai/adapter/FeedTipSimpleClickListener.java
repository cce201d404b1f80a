/*
 * Click handler for the quick tip. After the login check it stores the recipient, the feed id and
 * the row position on FeedAdapter, then calls showTipAnimation with the fixed amount "0.01" and
 * type "1". It passes the icon and price views directly and leaves adapter.subject and
 * adapter.currentFeed untouched.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.LoginChecker;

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
            // The icon is looked up inside the clicked view, not on the adapter.
            ImageView icon = (ImageView) view.findViewById(R.id.iv_enjoy_playing);
            adapter.toUuid = uuid;
            adapter.feedId = feedId;
            // Needs the same R.id.rl_reward and R.id.tv_reward tags as FeedTipClickListener.
            adapter.currentPosition = (Integer) view.getTag(R.id.rl_reward);
            TextView price = (TextView) view.getTag(R.id.tv_reward);
            adapter.showTipAnimation(icon, price, "0.01", "1");
        }
    }
}
