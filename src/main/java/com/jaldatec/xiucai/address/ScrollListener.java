package com.jaldatec.xiucai.address;

public interface ScrollListener {
    /**
     * 开始滚动时调用；
     */
    void onScrollStart();

    /**
     * 滚动停止时调用；
     */
    void onScrollEnd();

    /**
     * Called when the finger lifts without a fling or when a fling ends. An implementation may
     * start a corrective scroll here.
     */
    void onJustify();

    /**
     * 滚动的距离；
     * @param delta  滚动的距离；
     */
    void onScrollBy(int delta);
}
