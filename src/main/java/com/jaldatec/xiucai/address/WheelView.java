/*
 * Two fields decide what is drawn: currentItem, the row at the centre, and scrollOffset, the pixel
 * shift from that row. doScroll moves currentItem one whole row at a time through setCurrentItem,
 * which notifies the changed listeners, and leaves the remainder in scrollOffset. Measuring and
 * drawing both call buildItems, which fills itemsLayout with the rows around currentItem and sets
 * itemHeight.
 */
package com.jaldatec.xiucai.address;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * Vertical wheel picker (province / city). The rows come from a WheelViewAdapter and are kept in
 * an off-screen LinearLayout that is drawn with the current row centred and moved by the scroll
 * offset; WheelScroller turns drags and flings into doScroll calls. The wheel stops at its ends.
 */
public class WheelView extends View {

    private int currentItem;
    private int visibleItems = 5;
    /**
     * Height of one row, taken from the first built row; it is 0 until buildItems has run.
     */
    private int itemHeight;
    private WheelViewAdapter viewAdapter;
    /** Rows currently built, starting at adapter position firstItem. */
    private LinearLayout itemsLayout;
    /**
     * May be negative, since positions beyond the ends stand for blank rows.
     */
    private int firstItem;
    private final ViewRecycler recycle = new ViewRecycler(this);
    private final List<OnAddressChangedListener> changedListeners = new LinkedList<OnAddressChangedListener>();
    private final DataSetObserver dataObserver = new WheelDataObserver(this);
    private final Paint linePaint = new Paint();

    WheelScroller scroller;
    boolean scrolling;
    /** Pixels the rows are moved from the resting place of the current row. */
    int scrollOffset;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new WheelScroller(context, new WheelScrollCallback(this));
        linePaint.setColor(0xffdddddd);
        linePaint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerObserver(dataObserver);
        }
        // Passing true clears the recycled views too, so rows from the old adapter are not reused.
        invalidateWheel(true);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public boolean isCyclic() {
        return false;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        invalidateWheel(false);
    }

    public void addChangedListener(OnAddressChangedListener listener) {
        changedListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Moves to index (kept inside the items) and tells the changed listeners. */
    public void setCurrentItem(int index) {
        int count = itemCount();
        if (count == 0) {
            return;
        }
        // The index is clamped into range: with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(index, count - 1));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            scrollOffset = 0;
            for (OnAddressChangedListener listener : changedListeners) {
                listener.onChanged(this, old, currentItem);
            }
            invalidate();
        }
    }

    /** Drops the built rows (and with clearCaches the recycled ones too) and lays out again. */
    void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            recycle.clearAll();
            if (itemsLayout != null) {
                itemsLayout.removeAllViews();
            }
            scrollOffset = 0;
        } else if (itemsLayout != null) {
            // ItemsRange(0, 0) has last -1, so no position falls inside it and recycleItems is
            // given nothing to keep.
            recycle.recycleItems(itemsLayout, firstItem, new ItemsRange(0, 0));
        }
        requestLayout();
        invalidate();
    }

    /** While the wheel turns, a scrolling parent must not take the touch. */
    void notifyScrollStarted() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
    }

    void notifyScrollFinished() {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(false);
        }
    }

    /** Adds delta to the offset; each whole row passed makes the next row current. */
    void doScroll(int delta) {
        scrollOffset += delta;
        int count = itemCount();
        // Before the first build itemHeight is 0, so the offset only accumulates and no row change
        // is computed.
        if (itemHeight == 0 || count == 0) {
            invalidate();
            return;
        }
        // Example: with itemHeight 40, currentItem 5 of 10 and offset 50, steps is round(1.25) = 1
        // and pos is 4; after the move the offset is 50 - 40 = 10. A positive offset moves toward
        // lower positions.
        int steps = Math.round((float) scrollOffset / itemHeight);
        int pos = currentItem - steps;
        // At the ends, steps shrinks to what fits: currentItem 1 with offset 100 gives steps
        // round(2.5) = 3 and pos -2, so steps becomes 1, pos becomes 0, and 60 px stay in the
        // offset.
        if (pos < 0) {
            steps = currentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = currentItem - count + 1;
            pos = count - 1;
        }
        // setCurrentItem zeroes scrollOffset, so the offset is saved first and the rows passed are
        // subtracted afterwards.
        int offset = scrollOffset;
        setCurrentItem(pos);
        scrollOffset = offset - steps * itemHeight;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemCount() == 0) {
            return true;
        }
        return scroller.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        if (itemCount() > 0) {
            // A width of 0 builds with an UNSPECIFIED width, so the rows report their natural
            // width.
            buildItems(0);
            width = itemsLayout.getMeasuredWidth();
        }
        // With itemHeight 40 and 5 visible rows this asks for 200 px, subject to the parent's
        // spec.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(itemHeight * visibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemCount() == 0) {
            return;
        }
        buildItems(getWidth());
        canvas.save();
        // top is the layout y that must land at the canvas top for the current row to sit centred.
        // With firstItem 2, currentItem 5, itemHeight 40 and height 200, top is 120 + (40 - 200) /
        // 2 = 40, so the row at layout y 120 is drawn at y 80, the middle slot.
        int top = (currentItem - firstItem) * itemHeight + (itemHeight - getHeight()) / 2;
        canvas.translate(0, scrollOffset - top);
        itemsLayout.draw(canvas);
        canvas.restore();
        float y1 = (getHeight() - itemHeight) / 2f;
        canvas.drawLine(0, y1, getWidth(), y1, linePaint);
        canvas.drawLine(0, y1 + itemHeight, getWidth(), y1 + itemHeight, linePaint);
    }

    private int itemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemCount();
    }

    /** Builds the rows around the current one, reusing rows that moved out, and measures them. */
    private void buildItems(int width) {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        }
        // One spare row is built above and below, plus one more per whole row of offset: an offset
        // of 90 at height 40 gives 90 / 40 + 1 = 3.
        int extra = itemHeight > 0 ? Math.abs(scrollOffset) / itemHeight + 1 : 1;
        ItemsRange range = new ItemsRange(currentItem - visibleItems / 2 - extra, visibleItems + 2 * extra);
        firstItem = recycle.recycleItems(itemsLayout, firstItem, range);
        if (itemsLayout.getChildCount() == 0) {
            firstItem = range.getFirst();
        }
        // Missing rows are inserted at the front before the kept ones, then appended after them up
        // to the range's last position.
        while (firstItem > range.getFirst()) {
            firstItem--;
            itemsLayout.addView(itemView(firstItem), 0);
        }
        for (int i = firstItem + itemsLayout.getChildCount(); i <= range.getLast(); i++) {
            itemsLayout.addView(itemView(i));
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, width > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        // Every row is taken to be as tall as the first; ArrayWheelAdapter keeps each row one line
        // high.
        itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
    }

    private View itemView(int index) {
        // Positions outside the adapter, such as negative ones near the top end, get blank rows so
        // the first and last items can still reach the centre.
        if (index < 0 || index >= itemCount()) {
            return viewAdapter.getEmptyItem(recycle.getEmptyView(), itemsLayout);
        }
        return viewAdapter.getItem(index, recycle.getItemView(), itemsLayout);
    }
}
