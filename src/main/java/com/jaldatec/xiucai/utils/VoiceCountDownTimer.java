/*
 * Drives the VoiceCountdown display through its shared static fields. Each tick records the
 * remaining time and shows it in whole seconds. Finishing restores the duration text, stops the
 * playing animation and resets the icon.
 */
package com.jaldatec.xiucai.utils;

import android.os.CountDownTimer;

import com.jaldatec.xiucai.R;

final class VoiceCountDownTimer extends CountDownTimer {
	VoiceCountDownTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	@Override
	public void onTick(long time) {
		// Each tick sets the shared remainder to the supplied remaining time. E.g. 11000 ms
		// shows 11".
		VoiceCountdown.remainingMillis = time;
		// Integer division truncates, so 10999 ms shows 10".
		int seconds = (int) (time / 1000);
		VoiceCountdown.label.setText(seconds + "\"");
	}

	@Override
	public void onFinish() {
		// remainingMillis is left at the last tick's value, and the next start counts down from
		// there.
		VoiceCountdown.label.setText(VoiceCountdown. durationText);
		if(VoiceCountdown.animation != null) {
			VoiceCountdown. animation.stop();
		}
		if(VoiceCountdown. icon != null) {
			VoiceCountdown. icon.setImageResource(R.drawable.voice_duration);
		}
	}

}
