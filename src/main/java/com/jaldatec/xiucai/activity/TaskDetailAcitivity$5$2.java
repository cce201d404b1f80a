package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

/**
 * Builds the full bottom menu for one feed, with pin, recommend, delete and cancel. The status
 * decides the labels and which requests are sent.
 */
class TaskDetailAcitivity$5$2 implements OnClickListener {
    final String val$feedid;
    final String val$status;
    final String val$type;
    final TaskDetailAcitivity$5 this$1;

    TaskDetailAcitivity$5$2(TaskDetailAcitivity$5 outer, String status, String feedid, String type) {
        this.this$1 = outer;
        this.val$status = status;
        this.val$feedid = feedid;
        this.val$type = type;
    }

    /**
     * Every click inflates a new layout and dialog and stores them on the activity. The child
     * listeners close the menu through activity.dialog, so these fields must point at the menu
     * currently shown.
     */
    public void onClick(View v) {
        this.this$1.this$0.viewDialog = View.inflate(this.this$1.this$0, R.layout.dialog_mess, null);
        this.this$1.this$0.dialog = new Dialog(this.this$1.this$0, R.style.popDialogTheme);
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the menu is full width and as tall as its
        // content.
        this.this$1.this$0.dialog.setContentView(this.this$1.this$0.viewDialog, new LinearLayout.LayoutParams(-1, -2));
        this.this$1.this$0.window = this.this$1.this$0.dialog.getWindow();
        this.this$1.this$0.window.setWindowAnimations(R.style.PopupAnimationsBottom);
        this.this$1.this$0.wl = this.this$1.this$0.window.getAttributes();
        this.this$1.this$0.wl.x = 0;
        // A y equal to the screen height pushes the window toward the bottom edge.
        this.this$1.this$0.wl.y = CommonUtils.getScreenHeight(this.this$1.this$0);
        this.this$1.this$0.wl.width = -1;
        this.this$1.this$0.wl.height = -2;
        // Applies the edited attributes to the window before show.
        this.this$1.this$0.dialog.onWindowAttributesChanged(this.this$1.this$0.wl);
        this.this$1.this$0.dialog.setCanceledOnTouchOutside(true);
        Button tv_zhiding = (Button) this.this$1.this$0.viewDialog.findViewById(R.id.btn_dialog_crshare_report_zhiding);
        // Status "2" turns the button into un-pin and sends flag "1". Any other status, including
        // null, sends "0", because equals is called on the literal.
        String falg = "0";
        if ("2".equals(this.val$status)) {
            tv_zhiding.setText("取消置顶");
            falg = "1";
        }
        tv_zhiding.setTag(falg);
        tv_zhiding.setOnClickListener(new TaskDetailAcitivity$5$2$1(this));
        Button tv_tuijian = (Button) this.this$1.this$0.viewDialog.findViewById(R.id.btn_dialog_crshare_report_tuijian);
        // Status "0" offers cancel-recommend. Every other status, including "2" and null, offers
        // push-to-home.
        if ("0".equals(this.val$status)) {
            tv_tuijian.setText("取消推荐");
            tv_tuijian.setOnClickListener(new TaskDetailAcitivity$5$2$2(this));
        } else {
            tv_tuijian.setOnClickListener(new TaskDetailAcitivity$5$2$3(this));
        }
        this.this$1.this$0.viewDialog.findViewById(R.id.btn_task_detail_pop_del).setOnClickListener(new TaskDetailAcitivity$5$2$4(this));
        this.this$1.this$0.viewDialog.findViewById(R.id.btn_task_detail_pop_cancel).setOnClickListener(new TaskDetailAcitivity$5$2$5(this));
        this.this$1.this$0.dialog.show();
    }
}
