/*
 * Scrolls MineFragment's scrollable layout to a saved vertical offset. onCreateView posts it so
 * that it runs after the layout exists.
 */
package com.jaldatec.xiucai.fragment;

class ScrollRestoreRunnable implements Runnable {
    final MineFragment fragment;
    final int scrollY;

    ScrollRestoreRunnable(MineFragment fragment, int scrollY) {
        this.fragment = fragment;
        this.scrollY = scrollY;
    }

    @Override
    public void run() {
        fragment.scrollLayout.scrollTo(0, scrollY);
    }
}
