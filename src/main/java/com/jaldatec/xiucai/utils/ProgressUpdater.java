/*
 * A Runnable that calls updateProgress on its manager; updateProgress posts a new one each second,
 * which forms the progress loop.
 */
package com.jaldatec.xiucai.utils;

class ProgressUpdater implements Runnable {

    public void run() {
        outer.updateProgress();
    }

    ProgressUpdater(VideoPlayerManager manager) {
    	outer = manager;
    }

    final VideoPlayerManager outer;
}
