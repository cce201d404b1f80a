/*
 * For a logged-in user, writes the target ids, the row position and the tapped views into the
 * owner and starts owner.showTipAnimation with "0.01" and subject "2". Apart from that subject, it
 * matches ItemBuyClickListener.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.LoginChecker;

class ItemRewardClickListener implements View.OnClickListener {
    final String voiceUrl;
    final String voiceId;
    final FeedAdapter owner;

    ItemRewardClickListener(final FeedAdapter owner, final String voiceUrl, final String voiceId) {
        super();
        this.owner = owner;
        this.voiceUrl = voiceUrl;
        this.voiceId = voiceId;
    }

    @Override
    public void onClick(final View view) {
        if (LoginChecker.isLoggedIn((Activity)owner.context)) {
            final ImageView iconView = (ImageView)view.findViewById(R.id.iv_enjoy_playing);
            owner.toUuid = voiceUrl;
            owner.feedId = voiceId;
            // The view must carry an Integer under R.id.rl_reward and a TextView under
            // R.id.tv_reward. A missing position tag throws NullPointerException on unboxing.
            owner.currentPosition = (Integer)view.getTag(R.id.rl_reward);
            final TextView durationView = (TextView)view.getTag(R.id.tv_reward);
            owner.showTipAnimation(iconView, durationView, "0.01", "2");
        }
    }
}
