/*
 * Click handler for a row's media view. After a login check it stores the target user id, the feed
 * id and the row position on the adapter, then starts the adapter's tip animation on that row.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.LoginChecker;

class MediaClickListener implements View.OnClickListener {
    final FindCircleAdapter adapter;
    final String firstText;
    final String secondText;
    final int position;
    
    MediaClickListener(FindCircleAdapter findCircleAdapter, String string,
                            String string2, int i) {
        adapter = findCircleAdapter;
        firstText = string;
        secondText = string2;
        position = i;
    }

    @Override
    public void onClick(View v) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException;
        // when the check fails, no adapter state changes.
        if (LoginChecker.checkLogin((Activity) adapter.context)) {
            ImageView avatar = (ImageView) v
                    .findViewById(R.id.iv_avatar);
            adapter.toUuid = firstText;
            adapter.postFeedId = secondText;
            adapter.currentPosition = position;
            // The view's tag must be the TextView passed to the animation.
            TextView tv = (TextView) v.getTag();
            // Fixed string arguments are passed to showTipAnimation.
            adapter.showTipAnimation(avatar, tv, "0.01", "1");
        }
    }
}
