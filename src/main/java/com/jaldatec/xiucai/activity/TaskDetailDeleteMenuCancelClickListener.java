/*
 * Cancel button of the delete-only menu. It closes the activity's current dialog, reached through
 * the menu listener and its handler.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TaskDetailDeleteMenuCancelClickListener implements OnClickListener {
    final TaskDetailDeleteMenuClickListener menu;

    TaskDetailDeleteMenuCancelClickListener(TaskDetailDeleteMenuClickListener outer) {
        this.menu = outer;
    }

    public void onClick(View v) {
        this.menu.handler.activity.dialog.dismiss();
    }
}
