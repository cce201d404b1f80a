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
class TaskDetailAcitivity$5$3 implements OnClickListener {
    final String val$feedid;
    final TaskDetailAcitivity$5 this$1;

    TaskDetailAcitivity$5$3(TaskDetailAcitivity$5 outer, String feedid) {
        this.this$1 = outer;
        this.val$feedid = feedid;
    }

    /**
     * Replaces the activity's dialog fields. The child listeners close the menu through
     * activity.dialog.
     */
    public void onClick(View v) {
        this.this$1.this$0.viewDialog = View.inflate(this.this$1.this$0, R.layout.dialog_mess, null);
        this.this$1.this$0.dialog = new Dialog(this.this$1.this$0, R.style.popDialogTheme);
        this.this$1.this$0.dialog.setContentView(this.this$1.this$0.viewDialog, new LinearLayout.LayoutParams(-1, -2));
        this.this$1.this$0.window = this.this$1.this$0.dialog.getWindow();
        this.this$1.this$0.window.setWindowAnimations(R.style.PopupAnimationsBottom);
        this.this$1.this$0.wl = this.this$1.this$0.window.getAttributes();
        this.this$1.this$0.wl.x = 0;
        this.this$1.this$0.wl.y = CommonUtils.getScreenHeight(this.this$1.this$0);
        this.this$1.this$0.wl.width = -1;
        this.this$1.this$0.wl.height = -2;
        this.this$1.this$0.dialog.onWindowAttributesChanged(this.this$1.this$0.wl);
        this.this$1.this$0.dialog.setCanceledOnTouchOutside(true);
        ((Button) this.this$1.this$0.viewDialog.findViewById(R.id.btn_task_detail_pop_del)).setBackgroundResource(R.drawable.bt_share_report_del_selector);
        this.this$1.this$0.viewDialog.findViewById(R.id.btn_task_detail_pop_del).setOnClickListener(new TaskDetailAcitivity$5$3$1(this));
        // 8 is View.GONE. The pin and recommend buttons and both separator lines are removed so
        // they take no space.
        this.this$1.this$0.viewDialog.findViewById(R.id.btn_dialog_crshare_report_zhiding).setVisibility(View.GONE);
        this.this$1.this$0.viewDialog.findViewById(R.id.btn_dialog_crshare_report_tuijian).setVisibility(View.GONE);
        this.this$1.this$0.viewDialog.findViewById(R.id.line_task_detail_pop_zhiding).setVisibility(View.GONE);
        this.this$1.this$0.viewDialog.findViewById(R.id.line_task_detail_pop01).setVisibility(View.GONE);
        this.this$1.this$0.viewDialog.findViewById(R.id.btn_task_detail_pop_cancel).setOnClickListener(new TaskDetailAcitivity$5$3$2(this));
        this.this$1.this$0.dialog.show();
    }
}
