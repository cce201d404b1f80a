/*
 * A ring with an arc for progress out of max. The setters are synchronized with onDraw and redraw
 * through postInvalidate, so a timer thread can update the values while the UI thread draws.
 */
package com.jaldatec.xiucai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形进度条 for voice playback: a grey ring with an arc for progress out of max. The setters may
 * be called from a timer thread.
 */
public class RoundProgressBar extends View {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int max = 100;
	private int progress;

	public RoundProgressBar(Context context) {
		this(context, null);
	}

	public RoundProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		float width = 2 * getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(width);
		ringPaint.setColor(0xFFDDDDDD);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeWidth(width);
		progressPaint.setColor(0xFFFF6600);
	}

	public synchronized void setMax(int max) {
		// A value of 0 or less becomes 100, which keeps the division in onDraw non-zero.
		this.max = max > 0 ? max : 100;
		postInvalidate();
	}

	public synchronized void setProgress(int progress) {
		// Clamped to the max at the time of the call: with max 100, 130 becomes 100 and -5 becomes
		// 0.
		this.progress = Math.max(0, Math.min(progress, max));
		postInvalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float inset = ringPaint.getStrokeWidth() / 2;
		// The ring fills the largest square centred in the view, inset by half the stroke.
		float size = Math.min(getWidth(), getHeight());
		float left = (getWidth() - size) / 2, top = (getHeight() - size) / 2;
		oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
		canvas.drawArc(oval, 0, 360, false, ringPaint);
		// The float literal keeps the arithmetic from truncating: 25 of 100 sweeps 90 degrees from
		// the top.
		canvas.drawArc(oval, -90, 360f * progress / max, false, progressPaint);
	}
}
