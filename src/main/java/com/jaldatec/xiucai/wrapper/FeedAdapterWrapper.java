/*
 * AdapterWrapper typed for a FeedAdapter, whose detach action is release(); attachTo only calls
 * attachListView.
 */
package com.jaldatec.xiucai.wrapper;

import android.widget.ListView;

import com.jaldatec.xiucai.adapter.FeedAdapter;

/**
 * AdapterWrapper for a FeedAdapter list (circle tasks).
 */
public class FeedAdapterWrapper extends AdapterWrapper {
    public FeedAdapterWrapper(FeedAdapter adapter) {
        super(adapter);
    }

    public void attachTo(ListView listView) {
        attachListView(listView);
    }
}
