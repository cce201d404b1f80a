/*
 * A progress ring. setProgress clamps the fraction and requests a redraw with postInvalidate.
 * onDraw fits the largest square into the padded area, draws the full rim circle, then draws the
 * bar arc clockwise from the top.
 */
package com.jaldatec.xiucai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring showing upload progress: a rim circle with a bar arc over it for progress 0..1.
 */
public class ProgressWheel extends View {

	private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private float progress;

	public ProgressWheel(Context context) {
		this(context, null);
	}

	public ProgressWheel(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Both strokes are 3 dp, so 6 px at density 2.
		float width = 3 * getResources().getDisplayMetrics().density;
		rimPaint.setStyle(Paint.Style.STROKE);
		rimPaint.setStrokeWidth(width);
		rimPaint.setColor(0x44000000);
		barPaint.setStyle(Paint.Style.STROKE);
		barPaint.setStrokeWidth(width);
		barPaint.setColor(0xFFFF6600);
	}

	public void setRimColor(int color) {
		rimPaint.setColor(color);
		invalidate();
	}

	/** @param progress fraction done, 0 to 1 */
	public void setProgress(float progress) {
		// NaN becomes 0 and other values are clamped: 1.5 gives 1, -0.2 gives 0.
		this.progress = Float.isNaN(progress) ? 0 : Math.max(0, Math.min(progress, 1));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The oval is inset by half the stroke so the ring is not clipped at the edges.
		float inset = rimPaint.getStrokeWidth() / 2;
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		// With a 200x100 area and no padding, size is 100 and left is 50, which centres the
		// square.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		oval.set(left + inset, top + inset, left + size - inset, top + size - inset);
		canvas.drawArc(oval, 0, 360, false, rimPaint);
		// -90 starts at the top; a progress of 0.25 sweeps 90 degrees.
		canvas.drawArc(oval, -90, 360 * progress, false, barPaint);
	}
}
