/*
 * When playback ends, stops and releases the activity's player, then resets the play button, the
 * circular progress and the hint text to their ready-to-play state.
 */
package com.jaldatec.xiucai.activity;

import android.media.MediaPlayer;

import com.jaldatec.xiucai.R;

class FeedDetailPlaybackCompleteListener implements MediaPlayer.OnCompletionListener {
		final FeedDetailAcitivity activity;
		FeedDetailPlaybackCompleteListener(FeedDetailAcitivity activity) {
			this.activity = activity;
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			if(activity.mediaPlayer != null) {
				activity.mediaPlayer.stop();
				activity.mediaPlayer.release();
				// Setting playerIndex to 2 keeps the progress handler from reading this released
				// player, because it only reads it while the index is 1.
				activity.playerIndex = 2;
				activity.bofang_start.setImageResource(R.drawable.icon_musicplay);
				activity.roundProgressBar.setProgress(0);
				activity.luyin_tishi.setText("点击播放录音");
			}
	    }
	}
