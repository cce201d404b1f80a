/*
 * Runs a once-per-second countdown. Each message 1 lowers extime, shows it through secToTime and
 * schedules the next tick. At zero it stops rescheduling and reloads through getData.
 */
package com.jaldatec.xiucai.activity;

import android.os.Handler;
import android.os.Message;

	/**
	 * 倒计时的handler
	 */
	class CountdownHandler extends Handler{
		final TeeDetailAcitivity activity;
		
		CountdownHandler(TeeDetailAcitivity activityValue) {
			activity = activityValue;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				// The decrement comes first, so starting from extime 3 the label shows 2 and then
				// 1, and the third tick calls getData.
				activity.extime--;
				if (activity.extime>0) {
					activity.tv_daojishi.setText(TeeDetailAcitivity.secToTime(activity.extime));
					sendEmptyMessageDelayed(1, 1000);
				}else{
					activity.getData();
				}
				break;
			}
		}

		
	
}
