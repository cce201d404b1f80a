/*
 * A wheel picker that draws the ItemSource's labels in rows around currentItem, shifted by
 * scrollOffset pixels. Touches go to the WheelScroller made with this view, and the ScrollListener
 * methods below move the wheel. onScrollBy adds pixel deltas and turns each whole item height into
 * a change of the current item, clamping at the ends unless the wheel is cyclic. onJustify hands
 * the leftover offset to the scroller, onScrollEnd clears it, and scrolling listeners are told of
 * start and finish.
 */
package com.jaldatec.xiucai.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jaldatec.xiucai.adapter.ItemSource;
import com.jaldatec.xiucai.address.ScrollListener;
import com.jaldatec.xiucai.address.WheelScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器: shows the labels of an ItemSource, the current one in the middle with its label
 * (年/月/日) beside it; dragging or flinging moves the current item.
 */
public class WheelView extends View implements ScrollListener {

	/**
	 * Sets the measured height: five rows.
	 */
	private static final int VISIBLE_ITEMS = 5;
	private ItemSource adapter;
	private int currentItem;
	private String label;
	private boolean cyclic;
	/**
	 * Pixel shift of all rows. After onScrollBy it is less than one item height; in the non-cyclic
	 * clamped case it is at most half of one.
	 */
	private int scrollOffset;
	private boolean scrolling;
	/**
	 * Notified in the order they were added; there is no way to remove one.
	 */
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private final WheelScroller scroller;
	private final Paint itemPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int itemHeight;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		itemPaint.setTextSize(16 * density);
		itemPaint.setColor(Color.GRAY);
		itemPaint.setTextAlign(Paint.Align.CENTER);
		valuePaint.setTextSize(18 * density);
		valuePaint.setColor(Color.BLACK);
		// 36 dp per row, so 72 px at density 2.
		itemHeight = (int) (36 * density);
		scroller = new WheelScroller(context, this);
	}

	public void setAdapter(ItemSource adapter) {
		this.adapter = adapter;
		// Re-clamps the stored index against the new adapter's count.
		setCurrentItem(currentItem);
		requestLayout();
		invalidate();
	}

	public void setLabel(String label) {
		this.label = label;
		invalidate();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		int count = adapter == null ? 0 : adapter.getCount();
		if (count == 0) {
			currentItem = 0;
		} else if (cyclic) {
			// The double modulo also maps negatives: with 12 items, -1 gives 11 and 13 gives 1.
			currentItem = ((index % count) + count) % count;
		} else {
			currentItem = Math.max(0, Math.min(index, count - 1));
		}
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The width is the width of "0" times (getTotal, at least 2, plus 2), plus the label's
		// width.
		int digits = adapter == null ? 2 : Math.max(2, adapter.getTotal());
		float width = itemPaint.measureText("0") * (digits + 2) + (label == null ? 0 : valuePaint.measureText(label));
		setMeasuredDimension(resolveSize((int) width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(itemHeight * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = adapter == null ? 0 : adapter.getCount();
		float centerX = getWidth() / 2f;
		float centerY = getHeight() / 2f;
		// Two lines mark the top and bottom of the centre row.
		canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, itemPaint);
		canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, itemPaint);
		if (count == 0) {
			return;
		}
		// half is 3, so seven rows are drawn; the rows beyond the five visible ones fill the edges
		// while the wheel is shifted.
		int half = VISIBLE_ITEMS / 2 + 1;
		for (int i = -half; i <= half; i++) {
			int index = currentItem + i;
			if (cyclic) {
				index = ((index % count) + count) % count;
			} else if (index < 0 || index >= count) {
				continue;
			}
			String text = adapter.getLabel(index);
			if (text == null) {
				continue;
			}
			float y = centerY + i * itemHeight + scrollOffset;
			Paint paint = i == 0 ? valuePaint : itemPaint;
			// Reset on every row because the label below switches valuePaint to left alignment.
			paint.setTextAlign(Paint.Align.CENTER);
			// Subtracting half of ascent plus descent centres the text vertically on y.
			canvas.drawText(text, centerX, y - (paint.ascent() + paint.descent()) / 2, paint);
			if (i == 0 && label != null) {
				valuePaint.setTextAlign(Paint.Align.LEFT);
				// The label starts 4 px right of the centred value text.
				canvas.drawText(label, centerX + valuePaint.measureText(text) / 2 + 4,
						y - (valuePaint.ascent() + valuePaint.descent()) / 2, valuePaint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches are still consumed while disabled or without an adapter, so they do not pass
		// through.
		if (!isEnabled() || adapter == null) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			// Stops a scrolling parent from taking over the drag.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return scroller.onTouchEvent(event);
	}

	@Override
	public void onScrollStart() {
		scrolling = true;
		for (OnWheelScrollListener l : scrollingListeners) {
			l.onScrollingStarted(this);
		}
	}

	@Override
	public void onScrollEnd() {
		// The flag means finished is sent only after a started.
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener l : scrollingListeners) {
				l.onScrollingFinished(this);
			}
		}
		scrollOffset = 0;
		invalidate();
	}

	@Override
	public void onJustify() {
		// Only an offset larger than 1 px is passed to the scroller's startScroll.
		if (Math.abs(scrollOffset) > 1) {
			scroller.startScroll(scrollOffset, 0);
		}
	}

	@Override
	public void onScrollBy(int delta) {
		int count = adapter == null ? 0 : adapter.getCount();
		if (count == 0) {
			return;
		}
		scrollOffset += delta;
		// Every whole item height moved shifts the current item by one (down = earlier items).
		int steps = scrollOffset / itemHeight;
		int pos = currentItem - steps;
		// At a non-cyclic end the index is clamped and the offset is held within half an item.
		// With 10 items, item 0, itemHeight 72 and offset 100: pos -1 becomes 0, the offset
		// becomes min(100, 36) = 36, and scrolling stops.
		if (!cyclic && (pos < 0 || pos >= count)) {
			pos = Math.max(0, Math.min(pos, count - 1));
			steps = currentItem - pos;
			scrollOffset = Math.max(-itemHeight / 2, Math.min(scrollOffset - steps * itemHeight, itemHeight / 2));
			steps = 0;
			scroller.stopScroll();
		}
		if (steps != 0) {
			// Removes the whole items taken, keeping the remainder: offset 150 with height 72
			// gives 2 steps and leaves 6.
			scrollOffset -= steps * itemHeight;
		}
		setCurrentItem(pos);
	}
}
