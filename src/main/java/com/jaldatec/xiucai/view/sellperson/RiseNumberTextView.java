/*
 * Counts its text up from 0 to a stored number with a ValueAnimator. withNumber and setDuration
 * are chained before start(). Each frame is formatted as text, and on end the exact number is
 * written and the EndListener is called.
 */
package com.jaldatec.xiucai.view.sellperson;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字滚动 TextView: start() counts the text up from 0 to the number over the duration, then tells
 * the EndListener.
 */
public class RiseNumberTextView extends TextView implements RiseNumberBase {

	public interface EndListener {
		void onEndFinish();
	}

	private float number;
	/**
	 * Picks the format: the int overload shows whole numbers, the float overload two decimals.
	 */
	private boolean isInt;
	private long duration = 1000;
	private EndListener endListener;

	public RiseNumberTextView(Context context) {
		super(context);
	}

	public RiseNumberTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public RiseNumberTextView withNumber(float number) {
		this.number = number;
		isInt = false;
		return this;
	}

	@Override
	public RiseNumberTextView withNumber(int number) {
		this.number = number;
		isInt = true;
		return this;
	}

	@Override
	public RiseNumberTextView setDuration(long duration) {
		this.duration = duration;
		return this;
	}

	@Override
	public void setOnEnd(EndListener callback) {
		endListener = callback;
	}

	private String format(float value) {
		// Examples: with the float overload, 12.345 shows "12.35"; with the int overload, a frame
		// value of 7.9 shows "7", because the cast truncates.
		return isInt ? String.valueOf((int) value) : String.format("%.2f", value);
	}

	@Override
	public void start() {
		// Each start() builds a new animator from 0, so starting again restarts the count.
		ValueAnimator animator = ValueAnimator.ofFloat(0, number);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				setText(format((Float) animation.getAnimatedValue()));
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Makes the text end on the exact number rather than the last frame's value.
				setText(format(number));
				if (endListener != null) {
					endListener.onEndFinish();
				}
			}
		});
		animator.start();
	}
}
