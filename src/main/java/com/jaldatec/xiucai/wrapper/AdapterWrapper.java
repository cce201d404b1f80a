/*
 * Delegates every list call to the wrapped BaseAdapter and passes its data-set events on, so a
 * list holding the wrapper sees the inner adapter's changes. attachListView ties the inner adapter
 * to the list's window attachment: on detach, a FeedListAdapter2 stops its voice and a FeedAdapter
 * is released; on reattach, the rows are requested again.
 */
package com.jaldatec.xiucai.wrapper;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.jaldatec.xiucai.adapter.FeedAdapter;
import com.jaldatec.xiucai.adapter.FeedListAdapter2;

/**
 * Puts a feed adapter into a list: rows and changes pass straight through, and once attached the
 * feed's voice clip is stopped when the list leaves the screen and rows are redrawn when it comes
 * back.
 */
public class AdapterWrapper extends BaseAdapter {
    final BaseAdapter adapter;

    public AdapterWrapper(BaseAdapter adapter) {
        this.adapter = adapter;
        // Registered once in the constructor; each change or invalidation of the inner adapter
        // reaches the wrapper's own observers.
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onInvalidated() {
                notifyDataSetInvalidated();
            }
        });
    }

    public void attachListView(ListView listView) {
        // Each call adds another listener, so calling it twice for one list runs the detach work
        // twice.
        listView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                notifyDataSetChanged();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // FeedListAdapter2 is checked first; any other adapter type does nothing on
                // detach.
                if (adapter instanceof FeedListAdapter2) {
                    ((FeedListAdapter2) adapter).stopVoice();
                } else if (adapter instanceof FeedAdapter) {
                    ((FeedAdapter) adapter).release();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public Object getItem(int position) {
        return adapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return adapter.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return adapter.getItemViewType(position);
    }

    @Override
    public int getViewTypeCount() {
        return adapter.getViewTypeCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return adapter.getView(position, convertView, parent);
    }
}
