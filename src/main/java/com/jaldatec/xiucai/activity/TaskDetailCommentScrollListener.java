/*
 * Scroll listener for the comment list that hides the emoji panel and closes the soft keyboard of
 * the comment input whenever the scroll state changes.
 */
package com.jaldatec.xiucai.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class TaskDetailCommentScrollListener implements AbsListView.OnScrollListener {
    final TaskDetailAcitivity activity;

    TaskDetailCommentScrollListener( TaskDetailAcitivity activity) {
        this.activity = activity;
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // This runs on every state change, including when scrolling stops, so the panel and
        // keyboard stay closed while the user reads comments.
        this.activity.ll_face_container.setVisibility(View.GONE);
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.et_comment_dialog.getWindowToken(), 0);
    }

    /**
     * Only state changes matter here, so per-frame scroll positions are ignored.
     */
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
