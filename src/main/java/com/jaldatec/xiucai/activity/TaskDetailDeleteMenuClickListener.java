/*
 * Builds and shows, on each click, a bottom dialog for the post whose id was captured at
 * construction. The child listeners reach feedid and the activity back through this listener's
 * menu and handler fields. Delete opens a confirmation whose positive button sends the request,
 * and cancel closes the menu.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

/**
 * A reduced menu with only delete and cancel. It uses the same bottom-anchored dialog setup as the
 * full menu.
 */
class TaskDetailDeleteMenuClickListener implements OnClickListener {
    final String feedid;
    final TaskDetailHandler handler;

    TaskDetailDeleteMenuClickListener(TaskDetailHandler outer, String feedid) {
        this.handler = outer;
        this.feedid = feedid;
    }

    /**
     * Replaces the activity's dialog fields. The child listeners close the menu through
     * activity.dialog.
     */
    public void onClick(View v) {
        // A fresh view and dialog are made on every click and overwrite the activity's fields, so
        // the children always close the dialog that is showing.
        this.handler.activity.viewDialog = View.inflate(this.handler.activity, R.layout.dialog_mess, null);
        this.handler.activity.dialog = new Dialog(this.handler.activity, R.style.popDialogTheme);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT: full width, height wrapping the buttons.
        this.handler.activity.dialog.setContentView(this.handler.activity.viewDialog, new LinearLayout.LayoutParams(-1, -2));
        this.handler.activity.window = this.handler.activity.dialog.getWindow();
        this.handler.activity.window.setWindowAnimations(R.style.PopupAnimationsBottom);
        // A y offset of the full screen height pushes the window as far down as it can go, so it
        // sits at the bottom edge.
        this.handler.activity.wl = this.handler.activity.window.getAttributes();
        this.handler.activity.wl.x = 0;
        this.handler.activity.wl.y = CommonUtils.getScreenHeight(this.handler.activity);
        this.handler.activity.wl.width = -1;
        this.handler.activity.wl.height = -2;
        // The edited attributes take effect only once passed back to the dialog.
        this.handler.activity.dialog.onWindowAttributesChanged(this.handler.activity.wl);
        // A tap outside the menu closes it, like cancel.
        this.handler.activity.dialog.setCanceledOnTouchOutside(true);
        ((Button) this.handler.activity.viewDialog.findViewById(R.id.btn_task_detail_pop_del)).setBackgroundResource(R.drawable.bt_share_report_del_selector);
        this.handler.activity.viewDialog.findViewById(R.id.btn_task_detail_pop_del).setOnClickListener(new TaskDetailDeleteMenuDeleteClickListener(this));
        // The pin and recommend buttons and both separator lines are removed so they take no
        // space.
        this.handler.activity.viewDialog.findViewById(R.id.btn_dialog_crshare_report_zhiding).setVisibility(View.GONE);
        this.handler.activity.viewDialog.findViewById(R.id.btn_dialog_crshare_report_tuijian).setVisibility(View.GONE);
        this.handler.activity.viewDialog.findViewById(R.id.line_task_detail_pop_zhiding).setVisibility(View.GONE);
        this.handler.activity.viewDialog.findViewById(R.id.line_task_detail_pop01).setVisibility(View.GONE);
        // The cancel button gets the same dismiss behaviour as an outside tap.
        this.handler.activity.viewDialog.findViewById(R.id.btn_task_detail_pop_cancel).setOnClickListener(new TaskDetailDeleteMenuCancelClickListener(this));
        this.handler.activity.dialog.show();
    }
}
