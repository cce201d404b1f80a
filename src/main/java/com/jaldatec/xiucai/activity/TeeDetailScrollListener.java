/*
 * Hides the emoji panel and the soft keyboard whenever the list's scroll state changes, so the
 * comment input does not cover the list while the user scrolls.
 */
package com.jaldatec.xiucai.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class TeeDetailScrollListener implements AbsListView.OnScrollListener {
    final TeeDetailAcitivity activity;

    TeeDetailScrollListener(TeeDetailAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.activity.ll_face_container.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The comment box's window token names the window whose keyboard should close; flag 0 asks
        // for no special hide behaviour.
        imm.hideSoftInputFromWindow(this.activity.et_comment_dialog.getWindowToken(), 0);
    }

    /**
     * Individual scroll positions are not needed.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
