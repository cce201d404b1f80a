/*
 * Reacts to every scroll state change of the comment list, whether scrolling starts, flings or
 * stops. It hides the activity's panels through goneAllView and closes the soft keyboard for the
 * comment input's window. onScroll does nothing.
 */
package com.jaldatec.xiucai.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class CommentListScrollListener implements AbsListView.OnScrollListener {


    final FeedDetailAcitivity activity;

    CommentListScrollListener(FeedDetailAcitivity acitivity) {
        activity = acitivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int arg1) {
        activity.goneAllView();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flag 0 hides the keyboard no matter how it was opened.
        imm.hideSoftInputFromWindow(activity.et_comment_dialog.getWindowToken(), 0);
    }

    @Override
    public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {
    }

}
