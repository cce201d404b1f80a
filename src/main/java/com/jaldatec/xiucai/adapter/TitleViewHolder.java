/*
 * Holds a section title view and the NewTeeAdapter given to its constructor.
 */
package com.jaldatec.xiucai.adapter;

import android.widget.TextView;

public class TitleViewHolder {

    TextView titleView;

    final NewTeeAdapter adapter;

    public TitleViewHolder(NewTeeAdapter adapter) {
        this.adapter = adapter;
    }
}
