/*
 * Turns a fling seen by the touch gesture detector into a Scroller fling on the owning
 * WheelScroller. It then posts the scroll message that makes ScrollHandler step the fling frame by
 * frame.
 */
package com.jaldatec.xiucai.address;

import android.view.GestureDetector;
import android.view.MotionEvent;

class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener { //extends GestureDetector.SimpleOnGestureListener 简单手势识别；
    final WheelScroller owner;

    ScrollGestureListener(WheelScroller owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // Dragging is handled by the owner's own ACTION_MOVE code, so nothing is done here.
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        owner.lastScrollY = 0;
        final int maxInt = Integer.MAX_VALUE;
        // The fling starts at Y 0 with the velocity negated, so ScrollHandler's delta (last minus
        // current Y) has the finger's sign: a downward fling gives falling Y and positive deltas,
        // as a downward drag does. Bounds of plus or minus Integer.MAX_VALUE leave it unclamped.
        owner.scroller.fling(0, owner.lastScrollY, 0, (int) -velocityY, 0, 0, -maxInt, maxInt);
        owner.sendMessage(owner.MESSAGE_SCROLL);
        return true;
    }
}
