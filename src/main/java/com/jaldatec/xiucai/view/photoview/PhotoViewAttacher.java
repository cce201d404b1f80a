/*
 * Adds zoom and pan to an ImageView by driving its image matrix. baseMatrix fits the drawable into
 * the view, suppMatrix holds the user's zoom and pan, and drawMatrix combines the two and is what
 * the view shows. Each gesture changes suppMatrix, then apply shifts it so the picture stays
 * centred or edge-bound before setting the matrix. Touches reach the scale detector first and the
 * gesture detector only when no pinch is in progress. A confirmed single tap stores its point, and
 * the click it triggers turns that point into photo fractions for the tap listener.
 */
package com.jaldatec.xiucai.view.photoview;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Makes an ImageView zoomable: the picture is fitted to the view, pinch or double tap zooms it
 * (1x to 4x), a drag pans it. A tap reports where on the photo it landed (fractions 0..1) to the
 * OnPhotoTapListener; a long press goes to the view's long-click listener.
 */
public class PhotoViewAttacher implements View.OnTouchListener, View.OnLayoutChangeListener {

	public interface OnPhotoTapListener {
		void onPhotoTap(View view, float x, float y);
	}

	/**
	 * The limit applies to pinches; a double tap jumps to 2.5x or back to 1x.
	 */
	private static final float MAX_SCALE = 4f;
	private final ImageView imageView;
	private final Matrix baseMatrix = new Matrix();
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF rect = new RectF();
	private final GestureDetector gestureDetector;
	private final ScaleGestureDetector scaleDetector;
	private OnPhotoTapListener photoTapListener;
	/**
	 * -1 means the next click came without a recorded tap.
	 */
	private float tapX = -1, tapY = -1;

	public PhotoViewAttacher(ImageView view) {
		imageView = view;
		// Without MATRIX scale type, the view ignores setImageMatrix.
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.addOnLayoutChangeListener(this);
		gestureDetector = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				// The detector gives the distance scrolled as previous minus current position, so
				// the picture moves by its negation.
				suppMatrix.postTranslate(-dx, -dy);
				apply();
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// When zoomed past about 1x, multiplying by 1/scale returns to 1x; otherwise the
				// picture zooms to 2.5x at the tap.
				float scale = getScale() > 1.01f ? 1f / getScale() : 2.5f;
				suppMatrix.postScale(scale, scale, e.getX(), e.getY());
				apply();
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				tapX = e.getX();
				tapY = e.getY();
				imageView.performClick();
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				imageView.performLongClick();
			}
		});
		scaleDetector = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				float factor = detector.getScaleFactor();
				// From 3.5x with a factor of 1.5, the target min(5.25, 4) = 4 gives an applied
				// factor of 4 / 3.5, about 1.14.
				float target = Math.max(1f, Math.min(getScale() * factor, MAX_SCALE));
				factor = target / getScale();
				suppMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
				apply();
				return true;
			}
		});
		// Photo taps depend on this click listener; setting another click listener on the view
		// replaces it.
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				photoTap();
			}
		});
		// Before layout the view's size is 0, so baseMatrix stays identity until onLayoutChange
		// calls update again.
		update();
	}

	public void setOnPhotoTapListener(OnPhotoTapListener listener) {
		photoTapListener = listener;
	}

	public void setOnLongClickListener(View.OnLongClickListener listener) {
		imageView.setOnLongClickListener(listener);
	}

	/** Refits the picture to the view, e.g. after a new drawable is set. */
	public void update() {
		// Both resets discard any zoom and pan.
		baseMatrix.reset();
		suppMatrix.reset();
		Drawable d = imageView.getDrawable();
		int vw = imageView.getWidth(), vh = imageView.getHeight();
		if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
			baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
					new RectF(0, 0, vw, vh), Matrix.ScaleToFit.CENTER);
		}
		apply();
	}

	private float getScale() {
		float[] values = new float[9];
		suppMatrix.getValues(values);
		// suppMatrix only ever gets uniform scales and translations, so its x scale is the zoom
		// factor.
		return values[Matrix.MSCALE_X];
	}

	/** The drawable's rectangle on screen, or null without a drawable. */
	private RectF displayRect() {
		Drawable d = imageView.getDrawable();
		if (d == null) {
			return null;
		}
		// Rebuilt on every call, so drawMatrix is current whenever displayRect returns.
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		rect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		return rect;
	}

	/** Keeps the picture centred when smaller than the view and its edges on screen otherwise. */
	private void apply() {
		RectF r = displayRect();
		if (r != null) {
			float vw = imageView.getWidth(), vh = imageView.getHeight();
			// If the picture fits, it is centred: 300 wide in a 500 view at left 0 moves 100.
			// Otherwise a gap at an edge is closed: 800 wide at left 20 moves -20.
			float dx = r.width() <= vw ? (vw - r.width()) / 2 - r.left : (r.left > 0 ? -r.left : (r.right < vw ? vw - r.right : 0));
			float dy = r.height() <= vh ? (vh - r.height()) / 2 - r.top : (r.top > 0 ? -r.top : (r.bottom < vh ? vh - r.bottom : 0));
			suppMatrix.postTranslate(dx, dy);
			// Recomputed so drawMatrix includes the correction just made.
			displayRect();
		}
		imageView.setImageMatrix(drawMatrix);
	}

	private void photoTap() {
		if (photoTapListener == null) {
			return;
		}
		RectF r = displayRect();
		float x = 0.5f, y = 0.5f;
		// A click without a touch (e.g. performClick) counts as a tap on the photo's centre.
		if (r != null && tapX >= 0 && r.width() > 0 && r.height() > 0) {
			// With left 100, width 400 and a tap at 300, x is 0.5; a tap outside the picture gives
			// values outside 0..1.
			x = (tapX - r.left) / r.width();
			y = (tapY - r.top) / r.height();
		}
		// Cleared so a later click with no recorded tap reports the centre.
		tapX = tapY = -1;
		photoTapListener.onPhotoTap(imageView, x, y);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getParent() != null) {
			// While zoomed, the parent may not intercept, so drags pan the picture; at about 1x
			// the parent can take the swipe.
			v.getParent().requestDisallowInterceptTouchEvent(getScale() > 1.01f);
		}
		scaleDetector.onTouchEvent(event);
		// Skipping the gesture detector during a pinch keeps the fingers from also panning or
		// tapping.
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}

	@Override
	public void onLayoutChange(View v, int left, int top, int right, int bottom,
			int oldLeft, int oldTop, int oldRight, int oldBottom) {
		// Only a change of size refits, and refitting also resets the zoom; moving the view
		// without resizing does neither.
		if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
			update();
		}
	}
}
