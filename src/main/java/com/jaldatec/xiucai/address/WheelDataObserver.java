/*
 * Relays adapter data changes to the wheel: onChanged calls invalidateWheel(false), onInvalidated
 * calls invalidateWheel(true).
 */
package com.jaldatec.xiucai.address;

import android.database.DataSetObserver;

class WheelDataObserver extends DataSetObserver {
    final WheelView wheel;

    WheelDataObserver(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onChanged() {
        wheel.invalidateWheel(false);
    }

    @Override
    public void onInvalidated() {
        wheel.invalidateWheel(true);
    }
}
