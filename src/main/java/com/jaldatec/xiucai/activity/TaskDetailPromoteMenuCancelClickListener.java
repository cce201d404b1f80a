/*
 * Closes the promote menu's dialog, which lives in a field of the activity reached through the
 * menu listener and its handler.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;
import android.view.View.OnClickListener;

class TaskDetailPromoteMenuCancelClickListener implements OnClickListener {
    final TaskDetailPromoteMenuClickListener menu;

    TaskDetailPromoteMenuCancelClickListener(TaskDetailPromoteMenuClickListener outer) {
        this.menu = outer;
    }

    public void onClick(View v) {
        this.menu.handler.activity.dialog.dismiss();
    }
}
