/*
 * Shows elapsed recording time. Each what 1 message, while isStart is true, displays extime
 * through secToTime, increments it and reposts itself one second later.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

class FeedDetailRecordingTimerHandler extends Handler {
    final FeedDetailAcitivity activity;

    FeedDetailRecordingTimerHandler(FeedDetailAcitivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch(msg.what) {
            case 1:
                // When isStart turns false the chain stops and the last shown time stays on
                // screen.
                if(activity.isStart) {
                    activity.luyin_time.setText(FeedDetailAcitivity.secToTime(activity.extime));
                    ++activity.extime;
                    this.sendEmptyMessageDelayed(1, 1000L);
                }
            default:
        }
    }
}
