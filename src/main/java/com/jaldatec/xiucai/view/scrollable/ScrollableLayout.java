/*
 * Lays its visible children out as one vertical stack and scrolls the whole stack, so a header
 * above the draggable view can slide away while the last child fills the rest of the screen.
 * onMeasure sizes the last child, and onLayout derives maxY from the stacked positions. Every
 * drag, fling frame and relayout goes through scrollTo, which clamps to 0..maxY.
 * onInterceptTouchEvent uses takesMove and the delegate to decide when to take a vertical drag
 * from the children; onTouchEvent then follows the finger and flings on release.
 */
package com.jaldatec.xiucai.view.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * A header that scrolls away above sticky tabs and a pager. Direct children stack top to bottom
 * (header, tabs = the draggable view, pager); the last child is as tall as the layout less the
 * draggable view, so the layout scrolls by up to the draggable view's top. A drag moves the
 * layout first when scrolling up, and when scrolling down only once the page (asked through the
 * CanScrollVerticallyDelegate) is at its top.
 */
public class ScrollableLayout extends FrameLayout {

	private View draggableView;
	private CanScrollVerticallyDelegate canScrollDelegate;
	private OnScrollChangedListener scrollChangedListener;
	private final OverScroller scroller;
	private final int touchSlop;
	private VelocityTracker velocityTracker;
	/**
	 * Largest scroll offset, recomputed on each layout; it is 0 before the first layout, so
	 * scrollTo pins every scroll to 0 until then.
	 */
	private int maxY;
	/**
	 * downY anchors the slop test at the gesture's start; lastY is the previous pointer position,
	 * used for per-move deltas.
	 */
	private float downY, lastY;
	private boolean dragging;

	public ScrollableLayout(Context context) {
		this(context, null);
	}

	public ScrollableLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new OverScroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setDraggableView(View view) {
		draggableView = view;
		requestLayout();
	}

	public void setCanScrollVerticallyDelegate(CanScrollVerticallyDelegate delegate) {
		canScrollDelegate = delegate;
	}

	public void setOnScrollChangedListener(OnScrollChangedListener listener) {
		scrollChangedListener = listener;
	}

	private boolean hasDraggableChild() {
		return draggableView != null && draggableView.getParent() == this;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		View last = null;
		// Searches from the end and stops at the first child that is not GONE; that child gets the
		// remaining height.
		for (int i = getChildCount() - 1; i >= 0 && last == null; i--) {
			if (getChildAt(i).getVisibility() != GONE) {
				last = getChildAt(i);
			}
		}
		// Other children get an unspecified height, so a header is as tall as its content whatever
		// the layout's own height.
		int free = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child == last || child.getVisibility() == GONE) {
				continue;
			}
			measureChildWithMargins(child, widthMeasureSpec, 0, free, 0);
		}
		if (last != null) {
			LayoutParams lp = (LayoutParams) last.getLayoutParams();
			int tabs = hasDraggableChild() ? draggableView.getMeasuredHeight() : 0;
			// Example: a 1000 px layout with 100 px tabs and no margins gives the last child
			// exactly 900 px, so once scrolled by the tabs' top, tabs plus pager fill the layout.
			int h = Math.max(0, height - tabs - lp.topMargin - lp.bottomMargin);
			last.measure(getChildMeasureSpec(widthMeasureSpec, lp.leftMargin + lp.rightMargin, lp.width),
					MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int y = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childTop = y + lp.topMargin;
			int childLeft = getPaddingLeft() + lp.leftMargin;
			child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
			y = childTop + child.getMeasuredHeight() + lp.bottomMargin;
		}
		// With a draggable child, scrolling stops when its top reaches the layout's top. Without
		// one, maxY is the overflow: 1300 px of children in a 1000 px layout gives 300, and 0 when
		// they fit.
		maxY = hasDraggableChild() ? draggableView.getTop() : Math.max(0, y - (bottom - top));
		// A relayout that lowers maxY would otherwise leave the view scrolled past the new limit.
		if (getScrollY() > maxY) {
			scrollTo(0, maxY);
		}
	}

	@Override
	public void scrollTo(int x, int y) {
		// x is ignored and y is clamped: -5 becomes 0 and maxY+40 becomes maxY.
		super.scrollTo(0, Math.max(0, Math.min(y, maxY)));
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollChangedListener != null) {
			scrollChangedListener.onScrollChanged(t, oldt, maxY);
		}
	}

	@Override
	public void computeScroll() {
		// On each frame of a fling, the scroller's position goes through the clamp and another
		// frame is requested.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidateOnAnimation();
		}
	}

	/** Whether a vertical move of dy (positive = finger down) belongs to this layout. */
	private boolean takesMove(float dy) {
		// A finger moving up (dy<0) is taken while the header is not fully hidden. A finger moving
		// down is taken only when the layout is scrolled and the page cannot scroll up, so the
		// page returns to its top before the header comes back.
		if (dy < 0) {
			return getScrollY() < maxY;
		}
		return getScrollY() > 0 && (canScrollDelegate == null || !canScrollDelegate.canScrollVertically(-1));
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			dragging = false;
			// A new touch stops a running fling so the content can be caught.
			scroller.forceFinished(true);
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (!dragging && Math.abs(dy) > touchSlop && takesMove(dy)) {
				dragging = true;
				// Resetting lastY here keeps the first move in onTouchEvent from jumping by the
				// slop distance.
				lastY = ev.getY();
			}
			break;
		default:
			dragging = false;
			break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = lastY = ev.getY();
			scroller.forceFinished(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			// Reached without interception when no child handled the down; only the slop is
			// checked here, not takesMove.
			if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
				dragging = true;
			}
			if (dragging) {
				// A finger moving up (lastY greater than the current y) increases scrollY.
				scrollTo(0, getScrollY() + (int) (lastY - ev.getY()));
			}
			lastY = ev.getY();
			return true;
		default:
			// Only an up flings; a cancel just ends the drag. The velocity is negated so a finger
			// moving down scrolls toward 0, within the range 0..maxY.
			if (dragging && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				velocityTracker.computeCurrentVelocity(1000);
				scroller.fling(0, getScrollY(), 0, (int) -velocityTracker.getYVelocity(), 0, 0, 0, maxY);
				postInvalidateOnAnimation();
			}
			dragging = false;
			// The tracker is recycled at the end of every gesture and obtained again on the next
			// event.
			velocityTracker.recycle();
			velocityTracker = null;
			return true;
		}
	}
}
