/*
 * Responds to a tap on a feed item for a logged-in user. It records the target user, the feed and
 * the row on the shared adapter, then starts the adapter's tip animation on that item.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.LoginChecker;

class FeedImageClickListener implements View.OnClickListener
{

    final FindCircleAdapter owner;
    final String uuid;
    final String name;
    final int position;

    FeedImageClickListener(FindCircleAdapter owner, String uuid, String name, int position) {

        this.owner = owner;
        this.uuid = uuid;
        this.name = name;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the adapter's context to be an Activity; nothing happens when
        // LoginChecker refuses.
        if(LoginChecker.checkLogin((Activity)owner.context))
        {
            ImageView avatarView = (ImageView)view.findViewById(R.id.segmentLeft);

            // These are the same adapter fields the long-press path sets before it opens the
            // reward popup.
            owner.toUuid = uuid;
            owner.postFeedId = name;
            owner.currentPosition = position;
            // The tapped view's tag must hold a TextView, or this cast throws.
            TextView nameView = (TextView)view.getTag();

            owner.showTipAnimation(avatarView, nameView, "0.01", "1");
        }
    }
}
