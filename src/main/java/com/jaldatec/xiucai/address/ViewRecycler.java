package com.jaldatec.xiucai.address;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

/**
 * The simple class that stores recycled views
 */
public class ViewRecycler {

    private WheelView wheel;
    /**
     * Masters for items and empty views
     */
    private List<View> itemViews = null;
    private List<View> emptyViews = null;

    public ViewRecycler(WheelView wheel) {
        this.wheel = wheel;
    }

    /**
     * Recycles items from specified layout
     * There are saved only views that was visible before
     *
     * @param layout      the layout containing items views
     * @param firstItem   the number of first item in layout before recycling
     * @param filterRange the range of items that stay in the layout
     * @return the new number of first item in layout after recycling
     */
    public int recycleItems(LinearLayout layout, int firstItem, ItemsRange filterRange) {
        // index is the adapter position of child i. It advances for every child visited, but i
        // advances only when a child is kept, because removing a child shifts the next one into
        // slot i.
        int index = firstItem;
        for (int i = 0; i < layout.getChildCount();) {
            if (!filterRange.contains(index)) {
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                // Only removals at slot 0 move the first position. For example, firstItem 5 with
                // children 5..9 and a range of 7..9 removes 5 and 6 and returns 7.
                if (i == 0) { // first item
                    firstItem++;
                }
            } else {
                i++; // go to next item
            }
            index++;
        }
        return firstItem;
    }

    /**
     * Gets item view
     *
     * @return the cached view
     */
    public View getItemView() {
        return pollView(itemViews);
    }

    /**
     * Gets empty item view
     *
     * @return the cached empty view
     */
    public View getEmptyView() {
        return pollView(emptyViews);
    }

    /**
     * Clear all views
     */
    public void clearAll() {
        // Either list may still be null if nothing has been recycled yet.
        if (itemViews != null) {
            itemViews.clear();
        }
        if (emptyViews != null) {
            emptyViews.clear();
        }
    }

    /**
     * Adds view to specified cache. Creates a cache list if it is null.
     *
     * @param view  the view to be cached
     * @param cache the cache list
     * @return the cache list
     */
    private List<View> addToList(View view, List<View> cache) {
        // The list is created on first use, so callers must store the returned list.
        if (cache == null) {
            cache = new LinkedList<View>();
        }
        cache.add(view);
        return cache;
    }

    /**
     * Adds view to corresponding cache.
     *
     * @param view     the view to be cached
     * @param position the index if view to be cached
     */
    private void recycleView(View view, int position) {
        int count = wheel.getViewAdapter().getItemCount();

        // Out-of-range positions count as empty only on a non-cyclic wheel. A cyclic wheel treats
        // every position as a real item.
        if ((position < 0 || position >= count) && !wheel.isCyclic()) {
            // cache empty view 缓存空view
            emptyViews = addToList(view, emptyViews);
        } else {
            // Wraps into [0, count). With count 10, -3 becomes 7 and 12 becomes 2.
            while (position < 0) {
                position = count + position;
            }
            position %= count;
            // cache item view 缓存item view
            itemViews = addToList(view, itemViews);
        }
    }

    /**
     * Gets view from specified cache.
     *
     * @param cache the cache
     * @return the first view from cache.
     */
    private View pollView(List<View> cache) {
        // Returns null when nothing is cached. The head is removed, so each view is handed out
        // only once.
        View view = null;
        if (cache != null && cache.size() > 0) {
            view = cache.get(0);
            cache.remove(0);
        }
        return view;
    }
}
