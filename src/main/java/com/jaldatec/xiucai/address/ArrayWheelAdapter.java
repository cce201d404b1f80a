/*
 * Supplies WheelView rows from a fixed array. Each row is a single-line, centred TextView showing
 * String.valueOf of the item, and positions outside the array get the same kind of view with blank
 * text. Observers registered by the wheel are kept in a list.
 */
package com.jaldatec.xiucai.address;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel rows from an array: each item shown as centred text.
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
    private final Context context;
    private final T[] items;
    private final List<DataSetObserver> observers = new ArrayList<DataSetObserver>();

    public ArrayWheelAdapter(Context context, T[] items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        TextView view = textView(cachedView);
        // Because String.valueOf is used, a null element shows as the text "null".
        view.setText(String.valueOf(items[index]));
        return view;
    }

    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        TextView view = textView(cachedView);
        // Blank rows keep the same padding and one-line height as real ones, so the wheel can pad
        // its ends without changing row height.
        view.setText("");
        return view;
    }

    private TextView textView(View cachedView) {
        // A cached view is reused only if it is a TextView; any other view is ignored and a new
        // one is built.
        if (cachedView instanceof TextView) {
            return (TextView) cachedView;
        }
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#333333"));
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Converts 8 dp of padding to pixels: at density 2.0 this is 16 px on each side.
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setLines(1);
        return view;
    }

    @Override
    public void registerObserver(DataSetObserver observer) {
        observers.add(observer);
    }

    @Override
    public void unregisterObserver(DataSetObserver observer) {
        observers.remove(observer);
    }
}
