/*
 * Steps a running Scroller animation once per message. Each turn reports the Y change since the
 * last turn to the owner's listener and re-posts the same message until the scroller finishes. A
 * finished MESSAGE_SCROLL animation then hands off to justification, and any other finished
 * message ends the scroll.
 */
package com.jaldatec.xiucai.address;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final WheelScroller owner;

    ScrollHandler(WheelScroller owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.scroller.computeScrollOffset();
        int currY = owner.scroller.getCurrY();
        // lastScrollY is reset to 0 when each animation starts, so deltas are per step: after 0,
        // currY -30 gives delta 30, and a later -50 gives 20.
        int delta = owner.lastScrollY - currY;
        owner.lastScrollY = currY;
        if (delta != 0) {
            owner.listener.onScrollBy(delta);//onScrollBy()Y轴数据滚动了多少
        }

        // scrolling is not finished when it comes to final Y
        // so, finish it manually
        if (Math.abs(currY - owner.scroller.getFinalY()) < 1) {
            currY = owner.scroller.getFinalY();
            owner.scroller.forceFinished(true);
        }
        //正在滚动；
        if (!owner.scroller.isFinished()) {
            // Re-posting the same message kind keeps track of whether a fling or a justify pass is
            // running when it ends.
            owner.handler.sendEmptyMessage(msg.what);
        }
        //系统惯性已经结束；
        else if (msg.what == owner.MESSAGE_SCROLL) {
            owner.finishScroll();
        }
        //点击完滚动－－〉　静止
        else {
            owner.endScroll();
        }
    }
}
