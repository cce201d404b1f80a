/*
 * Draws one bitmap centred on the screen through a transform matrix and, while enabled, lets the
 * user drag it with one finger and pinch to scale and rotate it with two. A finger going down
 * snapshots the current matrix into savedMatrix along with the start position, or the finger
 * distance, angle and midpoint. Each move rebuilds a candidate matrix1 from that snapshot and
 * copies it into matrix, then redraws, only if matrixCheck finds the scaled width in range. onDraw
 * adds the centring offset x, y only for the draw itself.
 */
package com.jaldatec.xiucai.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.jaldatec.xiucai.utils.CommonUtils;

@SuppressLint("WrongCall")
public class BGImageView extends ImageView {

	float x_down = 0;
	float y_down = 0;

	PointF start = new PointF();
	PointF mid = new PointF();
	/**
	 * Finger distance at pinch start; each move scales by newDist / oldDist, so spreading from 100
	 * to 150 pixels gives 1.5.
	 */
	float oldDist = 1f;

	float oldRotation = 0; // 旋转角度

	/**
	 * matrix is the accepted transform in bitmap-local coordinates, without the centring offset;
	 * matrix1 is the candidate built on each move; savedMatrix is the snapshot taken when a
	 * gesture starts.
	 */
	Matrix matrix = new Matrix();
	Matrix matrix1 = new Matrix();
	Matrix savedMatrix = new Matrix();

	private static final int NONE = 0;
	private static final int DRAG = 1;
	private static final int ZOOM = 2;

	int mode = NONE;

	boolean matrixCheck = false;

	private boolean isEnabled = true;

	public void setIsEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	Bitmap gintama;
	/**
	 * Offset that centres the bitmap: on a 1080-pixel-wide screen a 400-pixel-wide bitmap gets x =
	 * 540 - 200 = 340.
	 */
	private int x, y;
	int widthScreen;
	int heightScreen;

	public BGImageView(Activity contex, Bitmap g) {
		super(contex);
		gintama = g;
		x = CommonUtils.getScreenWidth(contex) / 2 - gintama.getWidth() / 2;
		y = CommonUtils.getScreenHeight(contex) / 2 - gintama.getHeight() / 2;

		DisplayMetrics dm = new DisplayMetrics();
		contex.getWindowManager().getDefaultDisplay().getMetrics(dm);
		widthScreen = dm.widthPixels;
		heightScreen = dm.heightPixels;

		matrix = new Matrix();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		canvas.save();
		// The offset is added only for this draw and removed afterwards, so matrix stays in
		// bitmap-local coordinates and the offset does not pile up on each redraw.
		matrix.postTranslate(x, y);
		canvas.drawBitmap(gintama, matrix, null);
		matrix.postTranslate(-x, -y);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isEnabled) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {

			case MotionEvent.ACTION_DOWN: // 第一个手指按在屏幕上
				mode = DRAG;
				x_down = event.getX();
				y_down = event.getY();
				// Moves apply the total delta from the down point to this snapshot, so deltas are
				// not compounded move after move.
				savedMatrix.set(matrix);
				break;
			case MotionEvent.ACTION_POINTER_UP:// 有第二根手指离开且还有手指在屏幕上
			case MotionEvent.ACTION_UP: // 最后一个手指离开屏幕
				// Once a pointer lifts, mode stays NONE, so the remaining finger does nothing
				// until a new down event.
				mode = NONE;
				break;
			case MotionEvent.ACTION_POINTER_DOWN:// 第一个手指按在屏幕上之后，还有其他手指按在屏幕上
				mode = ZOOM;
				oldDist = spacing(event);
				oldRotation = rotation(event);
				savedMatrix.set(matrix);
				midPoint(mid, event);
				break;
			case MotionEvent.ACTION_MOVE:
				if (mode == ZOOM) {
					// Rebuilding from the snapshot makes scale and rotation totals since the
					// second finger went down.
					matrix1.set(savedMatrix);
					float rotation = rotation(event) - oldRotation;
					float newDist = spacing(event);
					float scale = newDist / oldDist;

					// The pivot is shifted by -x, -y because matrix works in bitmap-local
					// coordinates, while the midpoint is in view coordinates.
					matrix1.postScale(scale, scale, mid.x - x, mid.y - y);// 縮放
					matrix1.postRotate(rotation, mid.x - x, mid.y - y);// 旋转

					// A rejected candidate leaves matrix unchanged and skips the redraw, so the
					// image stays at its last accepted state.
					matrixCheck = matrixCheck();
					if (matrixCheck == false) {
						matrix.set(matrix1);
						invalidate();
					}
				} else {
					if (mode == DRAG) {
						matrix1.set(savedMatrix);
						matrix1.postTranslate(event.getX() - x_down,
								event.getY() - y_down);// 平移

						matrixCheck = matrixCheck();
						matrixCheck = matrixCheck();
						if (matrixCheck == false) {
							matrix.set(matrix1);
							invalidate();
						}
					}
					break;
				}
				break;
			}
		}
		// Touches are consumed even when disabled, so they do not reach views underneath.
		return true;
	}

	/**
	 * 检查变换后的图片宽度是否超出允许范围
	 * 
	 * @return 超出范围时返回 true
	 */
	private boolean matrixCheck() {
		boolean whether = false;

		float[] f = new float[9];
		matrix1.getValues(f);

		// The corners (0,0) and (width,0) are mapped through matrix1; the distance between them is
		// the top edge's on-screen length, which reflects scale but not rotation or translation.
		float x0 = f[0] * 0 + f[1] * 0 + f[2];
		float y0 = f[3] * 0 + f[4] * 0 + f[5];

		float x1 = f[0] * gintama.getWidth() + f[1] * 0 + f[2];
		float y1 = f[3] * gintama.getWidth() + f[4] * 0 + f[5];

		float x2 = f[0] * 0 + f[1] * gintama.getHeight() + f[2];
		float y2 = f[3] * 0 + f[4] * gintama.getHeight() + f[5];

		float x3 = f[0] * gintama.getWidth() + f[1] * gintama.getHeight()
				+ f[2];
		float y3 = f[3] * gintama.getWidth() + f[4] * gintama.getHeight()
				+ f[5];

		double jj = Math
				.sqrt((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1));

		double maxL = widthScreen * 2;
		// With widthScreen 1080 the edge must stay within 270 to 2160 pixels; integer division
		// means 1081 also gives 270.
		double minL = widthScreen / 4;

		if (jj < minL) {
			whether = true;
		} else if (jj > maxL) {
			whether = true;
		}
		return whether;
	}

	/**
	 * 两点的距离
	 * 
	 * @param event
	 * @return
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(x * x + y * y);
	}

	private void midPoint(PointF point, MotionEvent event) {
		float x = event.getX(0) + event.getX(1);
		float y = event.getY(0) + event.getY(1);
		point.set(x / 2, y / 2);
	}

	private float rotation(MotionEvent event) {

		double delta_x = (event.getX(0) - event.getX(1));
		double delta_y = (event.getY(0) - event.getY(1));
		// atan2 gives the angle of the line from pointer 1 to pointer 0 in degrees, between -180
		// and 180; moves rotate by the difference from oldRotation.
		double radians = Math.atan2(delta_y, delta_x);
		return (float) Math.toDegrees(radians);

	}

}
