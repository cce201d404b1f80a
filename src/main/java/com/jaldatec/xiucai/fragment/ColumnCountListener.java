/*
 * Sizes the video picker grid once it has been laid out. It works out how many columns fit the
 * grid's real width, derives each tile's height from that and passes it to the fragment's adapter,
 * then unregisters itself.
 */
package com.jaldatec.xiucai.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.ViewTreeObserver;
import android.widget.GridView;

import com.jaldatec.xiucai.utils.video.VideoUtils;

class ColumnCountListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final VideoPickerFragment fragment;
    final GridView gridView;

    ColumnCountListener(VideoPickerFragment videopickerfragment, GridView gridview) {
        fragment = videopickerfragment;
        gridView = gridview;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void onGlobalLayout() {
        // Integer division of the width by one tile plus its gap gives the column count. For
        // example, 1080 / (300 + 20) = 3.
        int i = (int) Math.floor(gridView.getWidth() / (fragment.itemWidth + fragment.itemSpacing));
        // A zero-width layout gives 0 columns, so the listener stays registered and tries again on
        // the next layout.
        if (i > 0) {
            // With 3 columns, 1080 / 3 - 20 = 340 pixels per tile.
            int j = gridView.getWidth() / i - fragment.itemSpacing;
            fragment.adapter.setItemHeight(j);
            // From API 16 the current removal method is used; older releases only have the older
            // name.
            if (VideoUtils.hasJellyBean())
                gridView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            else
                gridView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
    }
}
