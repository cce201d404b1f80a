package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

class FeedDetailAcitivity$33 extends Handler {
        final FeedDetailAcitivity activity;
        FeedDetailAcitivity$33(FeedDetailAcitivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {
            switch(msg.what) {
                case 1:
                    if(activity.playerIndex == 1) {
                        activity.roundProgressBar.setProgress(activity.mediaPlayer.getCurrentPosition());
                    }

                    this.sendEmptyMessageDelayed(1, 100L);
                default:
            }
        }
    }
