/*
 * Draws a content layer through a matrix that the user edits by touch. By default the content is
 * the bitmap, and subclasses change it by overriding contentWidth, contentHeight and drawContent.
 * The first draw with a size places the content. Each gesture snapshots the matrix, and every move
 * rebuilds it from that snapshot: one finger translates, and a second finger scales and rotates
 * about the two fingers' starting midpoint. While enabled, the view draws a frame around the
 * content's mapped bounds and reports short taps through performClick.
 */
package com.jaldatec.xiucai.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A design layer: a picture the user moves with one finger and scales/rotates with two, while
 * enabled. The enabled layer shows a dashed frame around its content.
 */
public class TouchImageView extends View {

	private final Bitmap bitmap;
	/**
	 * Maps content coordinates to view coordinates and is applied both to drawing and to the
	 * frame.
	 */
	protected final Matrix matrix = new Matrix();
	/**
	 * The matrix as it was when the current gesture started; moves rebuild from it so changes do
	 * not pile up.
	 */
	private final Matrix savedMatrix = new Matrix();
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF frame = new RectF();
	private boolean touchEnabled = true;
	private boolean placed;
	/**
	 * Set on down and pointer down, and reset to 0 on up and on any other action.
	 */
	private int mode; // 0 none, 1 drag, 2 zoom/rotate
	/**
	 * Starting values of the gesture: the first touch point, the two-finger distance and angle,
	 * and their midpoint.
	 */
	private float startX, startY, startDist, startAngle, midX, midY;

	public TouchImageView(Context context, Bitmap bitmap) {
		super(context);
		this.bitmap = bitmap;
		framePaint.setStyle(Paint.Style.STROKE);
		framePaint.setColor(0xFF888888);
		framePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
		framePaint.setPathEffect(new DashPathEffect(new float[] {10, 6}, 0));
	}

	public void setIsEnabled(boolean enabled) {
		touchEnabled = enabled;
		invalidate();
	}

	protected float contentWidth() {
		return bitmap == null ? 0 : bitmap.getWidth();
	}

	protected float contentHeight() {
		return bitmap == null ? 0 : bitmap.getHeight();
	}

	protected void drawContent(Canvas canvas) {
		if (bitmap != null && !bitmap.isRecycled()) {
			canvas.drawBitmap(bitmap, 0, 0, null);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (!placed && getWidth() > 0 && contentWidth() > 0) {
			// First shown centred, scaled down to half the view if larger.
			placed = true;
			// A 400x600 view with 1000x500 content gives min(1, 0.2, 0.6) = 0.2, so the content is
			// drawn 200x100 at (100, 250).
			float scale = Math.min(1f, Math.min(getWidth() / 2f / contentWidth(), getHeight() / 2f / contentHeight()));
			matrix.setScale(scale, scale);
			matrix.postTranslate((getWidth() - contentWidth() * scale) / 2, (getHeight() - contentHeight() * scale) / 2);
		}
		canvas.save();
		canvas.concat(matrix);
		drawContent(canvas);
		canvas.restore();
		if (touchEnabled) {
			frame.set(0, 0, contentWidth(), contentHeight());
			// mapRect gives the axis-aligned bounds of the mapped rectangle, so a rotated layer
			// gets an upright box around it.
			matrix.mapRect(frame);
			canvas.drawRect(frame, framePaint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchEnabled) {
			// Returning false lets the touch go to views underneath.
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mode = 1;
			startX = event.getX();
			startY = event.getY();
			savedMatrix.set(matrix);
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Only pointers 0 and 1 are measured; a third finger restarts the gesture from the
			// current matrix.
			mode = 2;
			startDist = distance(event);
			startAngle = angle(event);
			midX = (event.getX(0) + event.getX(1)) / 2;
			midY = (event.getY(0) + event.getY(1)) / 2;
			savedMatrix.set(matrix);
			break;
		case MotionEvent.ACTION_MOVE:
			if (mode == 1) {
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startX, event.getY() - startY);
			} else if (mode == 2 && event.getPointerCount() > 1 && startDist > 10) {
				matrix.set(savedMatrix);
				float scale = distance(event) / startDist;
				matrix.postScale(scale, scale, midX, midY);
				matrix.postRotate(angle(event) - startAngle, midX, midY);
			}
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			// A tap is an up within 10 px of the first down point in both axes.
			if (Math.abs(event.getX() - startX) < 10 && Math.abs(event.getY() - startY) < 10) {
				performClick();
			}
			mode = 0;
			break;
		default:
			mode = 0;
			break;
		}
		return true;
	}

	private static float distance(MotionEvent e) {
		float dx = e.getX(0) - e.getX(1), dy = e.getY(0) - e.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}

	private static float angle(MotionEvent e) {
		// The angle in degrees of the line between the two pointers; the change from startAngle is
		// the rotation.
		return (float) Math.toDegrees(Math.atan2(e.getY(0) - e.getY(1), e.getX(0) - e.getX(1)));
	}
}
