/*
 * Supplies the wheel's item count and its item and empty views, reusing a cached view when one is
 * passed in. It also lets data observers register and unregister.
 */
package com.jaldatec.xiucai.address;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wheel view adapter.
 */
public interface WheelViewAdapter {

    int getItemCount();

    View getItem(int index, View cachedView, ViewGroup parent);

    View getEmptyItem(View cachedView, ViewGroup parent);

    void registerObserver(DataSetObserver observer);

    void unregisterObserver(DataSetObserver observer);
}
