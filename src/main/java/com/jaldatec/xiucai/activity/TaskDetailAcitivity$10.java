package com.jaldatec.xiucai.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;

class TaskDetailAcitivity$10 implements AbsListView.OnScrollListener {
    final TaskDetailAcitivity this$0;

    TaskDetailAcitivity$10( TaskDetailAcitivity activity) {
        this.this$0 = activity;
    }

    /**
     * Any change of scroll state, including going back to idle, hides the emoji panel and the soft
     * keyboard of the comment field.
     */
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        this.this$0.ll_face_container.setVisibility(View.GONE);
        ((InputMethodManager) this.this$0.getSystemService("input_method")).hideSoftInputFromWindow(this.this$0.et_comment_dialog.getWindowToken(), 0);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
