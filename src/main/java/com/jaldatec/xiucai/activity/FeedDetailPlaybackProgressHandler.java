/*
 * Polls playback every 100 ms and copies the player's current position into the circular progress
 * bar while playerIndex is 1.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

class FeedDetailPlaybackProgressHandler extends Handler {
        final FeedDetailAcitivity activity;
        FeedDetailPlaybackProgressHandler(FeedDetailAcitivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1:
                    if(activity.playerIndex == 1) {
                        activity.roundProgressBar.setProgress(activity.mediaPlayer.getCurrentPosition());
                    }

                    // The message reposts itself whatever playerIndex is, so the loop keeps
                    // ticking even while the index is not 1.
                    this.sendEmptyMessageDelayed(1, 100L);
                default:
            }
        }
    }
