/*
 * Turns touch events and timed Scroller animations into vertical scroll deltas for a
 * ScrollListener. Drags report deltas straight from ACTION_MOVE. A fling or startScroll runs the
 * Scroller while ScrollHandler steps it through queued messages. When motion stops, finishScroll
 * asks the listener to justify and posts MESSAGE_JUSTIFY, whose completion calls endScroll. The
 * scrolling flag pairs each onScrollStart with one onScrollEnd, and every post first clears
 * pending messages, so at most one message is queued.
 */
package com.jaldatec.xiucai.address;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class WheelScroller {

    /**
     * Message kinds re-posted by ScrollHandler. When an animation finishes, MESSAGE_SCROLL leads
     * to finishScroll and any other kind leads to endScroll.
     */
    final int MESSAGE_SCROLL = 0;
    private final int MESSAGE_JUSTIFY = 1;

    /**
     * Scrolling listener
     * 滚动监听器
     */
    ScrollListener listener;
    private Context context;

    /**
     * Scrolling handler
     * 用handler来机型处理，而不是直接调用方法；
     * handleMessage(Message msg) 用来接收消息并进行处理的；
     */
    Handler handler = new ScrollHandler(this);

    /**
     * Scrolling bundler
     * 滚动惯性
     */
    Scroller scroller;

    /**
     * Last scrolling position
     * 最后滚动的位置
     */
    int lastScrollY;

    /**
     * 手指按下，抬起；
     */
    private float lastTouchY;
    private boolean scrolling;

    public WheelScroller(Context context, ScrollListener listener) {
        // gestureListener is declared further down, but field initializers run before the
        // constructor body, so it is already set here.
        gestureDetector = new GestureDetector(context, this.gestureListener);
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(context);

        this.listener = listener;
        this.context = context;
    }

    public void setInterpolator(Interpolator interpolator) {
        // The old animation is stopped before the Scroller is replaced.
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    public void startScroll(int delta, int time) {
        scroller.forceFinished(true);
        lastScrollY = 0;
        // The animation runs Y from 0 to delta; a time of 0 means 400 ms.
        scroller.startScroll(0, 0, 0, delta, time != 0 ? time : 400);
        sendMessage(MESSAGE_SCROLL);
        beginScroll();
    }

    public void stopScroll() {
        scroller.forceFinished(true);
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                // A new touch stops any fling and drops queued steps, so the handler loop ends and
                // the finger takes over.
                scroller.forceFinished(true);
                clearMessages();
                break;

            case MotionEvent.ACTION_MOVE:
                // perform scrolling
                int distance = (int) (event.getY() - lastTouchY);
                // The int cast drops fractions and lastTouchY moves only when a whole pixel is
                // reported, so small moves add up: from 100.0, a move to 100.6 reports nothing,
                // then 101.2 reports 1.
                if (distance != 0) {
                    beginScroll(); //第一次调用beginScroll()时，　scrolling为false,onScrollStart  Y轴滚动开始
                    listener.onScrollBy(distance);//onScrollBy()Y轴数据滚动了多少；
                    lastTouchY = event.getY();
                }
                break;
        }

        // An ACTION_UP that the detector did not consume as a fling justifies at once; after a
        // fling, justification waits until ScrollHandler sees the fling finish.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            finishScroll();
        }
        // Returning true keeps the rest of the gesture coming to this handler.
        return true;
    }


    //发送消息；
    void sendMessage(int message) {
        clearMessages();
        handler.sendEmptyMessage(message);
    }

    private void clearMessages() {
        handler.removeMessages(MESSAGE_SCROLL);
        handler.removeMessages(MESSAGE_JUSTIFY);
    }

    /**
     * Finishes scrolling
     */
    final void finishScroll() {
        // onJustify may start a settle animation that posts MESSAGE_SCROLL; the sendMessage below
        // replaces it with MESSAGE_JUSTIFY, so the end of that animation calls endScroll.
        listener.onJustify();
        sendMessage(MESSAGE_JUSTIFY);
    }

    /**
     * 开始第一次滚动时调用；
     */
    private void beginScroll() {
        if (!scrolling) {
            scrolling = true;
            listener.onScrollStart();//Y轴滚动开始；
        }
    }

    /**
     * 滚动结束时调用；
     */
    void endScroll() {
        if (scrolling) {
            listener.onScrollEnd();//滚动结束
            scrolling = false;
        }
    }


    /**
     * Scroller gesture listener
     */
    private GestureDetector.SimpleOnGestureListener gestureListener = new ScrollGestureListener(this);

    /**
     * Gesture listener
     */
    private GestureDetector gestureDetector;


}
