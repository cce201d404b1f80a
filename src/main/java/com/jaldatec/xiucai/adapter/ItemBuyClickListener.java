/*
 * For a logged-in user, writes the target ids, the row position and the tapped views into the
 * owner and starts owner.showTipAnimation. It passes an amount of "0.01" and subject "1".
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.LoginChecker;

class ItemBuyClickListener implements View.OnClickListener {
    final String voiceUrl;
    final String voiceId;
    final FeedAdapter owner;

    ItemBuyClickListener(final FeedAdapter owner, final String voiceUrl, final String voiceId) {
        super();
        this.owner = owner;
        this.voiceUrl = voiceUrl;
        this.voiceId = voiceId;
    }

    @Override
    public void onClick(final View view) {
        if (LoginChecker.isLoggedIn((Activity)owner.context)) {
            // The icon is looked up inside the tapped view itself, not elsewhere in the row.
            final ImageView iconView = (ImageView)view.findViewById(R.id.iv_enjoy_playing);
            owner.toUuid = voiceUrl;
            owner.feedId = voiceId;
            // The view needs an Integer tag under R.id.rl_reward, because unboxing a null tag
            // throws NullPointerException. The text view comes from its R.id.tv_reward tag.
            owner.currentPosition = (Integer)view.getTag(R.id.rl_reward);
            final TextView durationView = (TextView)view.getTag(R.id.tv_reward);
            // The selection is written to owner before showTipAnimation() runs. "1" here, "2" in
            // ItemRewardClickListener.
            owner.showTipAnimation(iconView, durationView, "0.01", "1");
        }
    }
}
