package com.jaldatec.xiucai.address;

/**
 * Told when a wheel's current item changes.
 */
public interface OnAddressChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
