/*
 * Runs a countdown display for one voice clip as a singleton that holds the label, icon, animation
 * and timer in static fields, which VoiceCountDownTimer also writes. getInstance sets the duration
 * and label only when it creates the instance; later calls return that instance unchanged until
 * reset clears it. start rebuilds the timer from remainingMillis and starts it with the playing
 * animation.
 */
package com.jaldatec.xiucai.utils;

import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaldatec.xiucai.R;

public class VoiceCountdown {
	public static ImageView icon;
	
	static AnimationDrawable animation;
	static String durationText;
	static TextView label;
	private static CountDownTimer timer;
	public static long remainingMillis;
	private static VoiceCountdown instance = null;
	
	private VoiceCountdown() {
	}
	
	public static VoiceCountdown getInstance(int duration, TextView view) {
		if(instance == null) {
			synchronized (VoiceCountdown.class) {
				if(instance == null) {
					instance = new VoiceCountdown();
					// Shown text is the duration in seconds followed by '"', e.g. 12 gives 12".
					durationText = duration + "\"";
					label = view;
					// The product is computed as an int before widening, e.g. 12 gives 12000 ms.
					remainingMillis = duration * 1000;
					View v = (View) label.getParent();
					if( v != null ) {
						// The icon is looked up among the label's siblings; with no parent, icon
						// keeps whatever value it already had.
						icon = (ImageView)v.findViewById(R.id.iv_voice_play);
					}
					// Only creates the timer; counting begins when start is called.
					VoiceCountdown.restartTimer();
				}
			}
		}
		return instance;
	}
	
	private static CountDownTimer restartTimer() {
		// Cancelling the old timer means only one timer updates the shared label.
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
		timer = new VoiceCountDownTimer(remainingMillis, 1000);
		return timer;
	}
	
	public void start() {
		VoiceCountdown.restartTimer();
		timer.start();
		if(icon != null) {
			// voice playing animation
			icon.setImageResource(R.drawable.voice_play);
			// The voice_play image must be an AnimationDrawable, or this cast throws.
			animation = (AnimationDrawable)icon.getDrawable();
			animation.start();
		}
	}
	
	public void reset() {
		// Clearing the instance lets the next getInstance take a new duration and label.
		VoiceCountdown.instance = null;
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
		// label must already have been set by getInstance.
		label.setText(durationText);
		if(animation != null) {
			animation.stop();
		}	
		if(icon != null) {
			icon.setImageResource(R.drawable.voice_duration);
		}
		
	}

}
