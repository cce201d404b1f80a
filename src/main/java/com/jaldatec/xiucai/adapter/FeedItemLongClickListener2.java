/*
 * On long press, copies the pressed row's position, its icon and status views, the target ids,
 * subject "2" and the feed into shared fields of the owner. It then shows a RewardPopup that posts
 * to owner.adapterHandler. The fields are written before the popup opens, and a later press
 * overwrites them.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.Feed;
import com.jaldatec.xiucai.dialog.RewardPopup;

class FeedItemLongClickListener2 implements View.OnLongClickListener {
    final String voiceUrl;
    final String voiceId;
    final Feed feed;
    final FeedAdapter owner;

    FeedItemLongClickListener2(final FeedAdapter owner, final String voiceUrl, final String voiceId, final Feed feed) {
        super();
        this.owner = owner;
        this.voiceUrl = voiceUrl;
        this.voiceId = voiceId;
        this.feed = feed;
    }

    @Override
    public boolean onLongClick(final View view) {
        // The view needs an Integer tag under R.id.rl_reward, because unboxing a null tag throws
        // NullPointerException. It also needs a TextView tag under R.id.tv_reward.
        owner.currentPosition = (Integer)view.getTag(R.id.rl_reward);
        owner.avatarView = (ImageView)view.findViewById(R.id.iv_enjoy_playing);
        owner.statusView = (TextView)view.getTag(R.id.tv_reward);
        // voiceUrl is stored as toUuid and voiceId as feedId, exactly as the constructor received
        // them.
        owner.toUuid = voiceUrl;
        owner.feedId = voiceId;
        owner.subject = "2";
        owner.currentFeed = feed;
        final RewardPopup rewardPop = new RewardPopup(owner.context, owner.adapterHandler);
        rewardPop.show(view);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
