/*
 * Pauses thumbnail loading during a fling on releases before Honeycomb, and resumes it in every
 * other scroll state.
 */
package com.jaldatec.xiucai.fragment;

import android.widget.AbsListView;

import com.jaldatec.xiucai.utils.video.VideoUtils;

class VideoScrollListener implements AbsListView.OnScrollListener {
    final VideoPickerFragment fragment;

    VideoScrollListener(VideoPickerFragment videopickerfragment) {
        fragment = videopickerfragment;
    }

    @Override
	public void onScrollStateChanged(AbsListView abslistview, int i) {
        // On Honeycomb and later, a fling leaves the pause state as it was.
        if (i == SCROLL_STATE_FLING) {
            if (!VideoUtils.hasHoneycomb())
                fragment.thumbnailLoader.setPauseWork(true);
        } else
            fragment.thumbnailLoader.setPauseWork(false);
    }

    @Override
	public void onScroll(AbsListView abslistview, int i, int j, int k) {
    }
}
