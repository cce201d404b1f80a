/*
 * Animates the recording icon while isStart is true. Each message advances activity.index through
 * 1 to 4, shows the matching frame and queues the next step 250 ms later on imgHandler.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.R;

class FeedDetailRecordingIconHandler extends Handler {
    final FeedDetailAcitivity activity;

    FeedDetailRecordingIconHandler(FeedDetailAcitivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Once isStart is false, no frame is drawn and no follow-up is posted, which ends the
        // loop.
        if(activity.isStart) {
            // For example, index 3 becomes 4, 4 wraps back to 1, and a starting index of 0 steps
            // to frame 1.
            if(activity.index < 4) {
                ++activity.index;
            } else {
                activity.index = 1;
            }

            switch(activity.index) {
                case 1:
                    activity.luyin_start.setImageResource(R.drawable.icon_play1);
                    break;
                case 2:
                    activity.luyin_start.setImageResource(R.drawable.icon_play2);
                    break;
                case 3:
                    activity.luyin_start.setImageResource(R.drawable.icon_play3);
                    break;
                case 4:
                    activity.luyin_start.setImageResource(R.drawable.icon_play4);
            }

            // The repost goes to activity.imgHandler rather than to this, so the loop only
            // continues when imgHandler is this handler.
            activity.imgHandler.sendEmptyMessageDelayed(0, 250L);
        }

    }
}
