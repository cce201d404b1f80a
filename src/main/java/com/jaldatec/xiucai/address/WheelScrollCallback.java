/*
 * Applies WheelScroller's events to a WheelView. It sets and clears the wheel's scrolling flag
 * around start and end notifications and moves the wheel by each delta. When motion stops, it
 * starts an animation over any leftover offset and finally resets that offset to zero.
 */
package com.jaldatec.xiucai.address;

/**
 * Scrolling listener of the wheel.
 */
class WheelScrollCallback implements ScrollListener {

    final WheelView wheel;

    WheelScrollCallback(WheelView wheel) {
        this.wheel = wheel;
    }

    @Override
    public void onScrollStart() {
        wheel.scrolling = true;
        wheel.notifyScrollStarted();
    }

    @Override
    public void onScrollEnd() {
        if (wheel.scrolling) {
            wheel.notifyScrollFinished();
            wheel.scrolling = false;
        }
        // The offset is reset and the wheel redrawn even when no end notification was sent.
        wheel.scrollOffset = 0;
        wheel.invalidate();
    }

    @Override
    public void onJustify() {
        if (Math.abs(wheel.scrollOffset) > 1) {
            // Time 0 makes WheelScroller use its 400 ms default; offsets of one pixel or less get
            // no animation and are zeroed by onScrollEnd.
            wheel.scroller.startScroll(wheel.scrollOffset, 0);
        }
    }

    @Override
    public void onScrollBy(int delta) {
        wheel.doScroll(delta);

        int height = wheel.getHeight();
        // The offset is clamped to one view height either way and any running animation is
        // stopped. For example, with height 300 an offset of 320 becomes 300.
        if (wheel.scrollOffset > height) {
            wheel.scrollOffset = height;
            wheel.scroller.stopScroll();
        } else if (wheel.scrollOffset < -height) {
            wheel.scrollOffset = -height;
            wheel.scroller.stopScroll();
        }
    }
}
