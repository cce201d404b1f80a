package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

/**
 * The same menu as the full variant, but the delete row is hidden, leaving pin, recommend and
 * cancel. The status rules for labels and requests are unchanged.
 */
class TaskDetailAcitivity$5$4 implements OnClickListener {
    final String val$feedid;
    final String val$status;
    final String val$type;
    final TaskDetailAcitivity$5 this$1;

    TaskDetailAcitivity$5$4(TaskDetailAcitivity$5 outer, String status, String feedid, String type) {
        this.this$1 = outer;
        this.val$status = status;
        this.val$feedid = feedid;
        this.val$type = type;
    }

    /**
     * Every click inflates a new layout and dialog and stores them on the activity, where the
     * child listeners close the menu through activity.dialog.
     */
    public void onClick(View v) {
        this.this$1.this$0.viewDialog = View.inflate(this.this$1.this$0, R.layout.dialog_mess, null);
        this.this$1.this$0.dialog = new Dialog(this.this$1.this$0, R.style.popDialogTheme);
        this.this$1.this$0.dialog.setContentView(this.this$1.this$0.viewDialog, new LinearLayout.LayoutParams(-1, -2));
        this.this$1.this$0.window = this.this$1.this$0.dialog.getWindow();
        this.this$1.this$0.window.setWindowAnimations(R.style.PopupAnimationsBottom);
        this.this$1.this$0.wl = this.this$1.this$0.window.getAttributes();
        this.this$1.this$0.wl.x = 0;
        // A y equal to the screen height pushes the full-width, content-high window toward the
        // bottom edge.
        this.this$1.this$0.wl.y = CommonUtils.getScreenHeight(this.this$1.this$0);
        this.this$1.this$0.wl.width = -1;
        this.this$1.this$0.wl.height = -2;
        this.this$1.this$0.dialog.onWindowAttributesChanged(this.this$1.this$0.wl);
        this.this$1.this$0.dialog.setCanceledOnTouchOutside(true);
        Button tv_zhiding = (Button) this.this$1.this$0.viewDialog.findViewById(R.id.btn_dialog_crshare_report_zhiding);
        String falg = "0";
        // Status "2" turns the button into un-pin and sends flag "1". Any other status, including
        // null, sends "0".
        if ("2".equals(this.val$status)) {
            tv_zhiding.setText("取消置顶");
            falg = "1";
        }
        tv_zhiding.setTag(falg);
        tv_zhiding.setOnClickListener(new TaskDetailAcitivity$5$4$1(this));
        Button tv_tuijian = (Button) this.this$1.this$0.viewDialog.findViewById(R.id.btn_dialog_crshare_report_tuijian);
        // Status "0" offers cancel-recommend. Every other status, including null, offers
        // push-to-home.
        if ("0".equals(this.val$status)) {
            tv_tuijian.setText("取消推荐");
            tv_tuijian.setOnClickListener(new TaskDetailAcitivity$5$4$2(this));
        } else {
            tv_tuijian.setOnClickListener(new TaskDetailAcitivity$5$4$3(this));
        }
        // 8 is View.GONE. It removes the delete button and its separator line.
        this.this$1.this$0.viewDialog.findViewById(R.id.btn_task_detail_pop_del).setVisibility(View.GONE);
        this.this$1.this$0.viewDialog.findViewById(R.id.line_task_detail_pop01).setVisibility(View.GONE);
        // This runs whichever branch was taken above, so the recommend row always gets this
        // background.
        tv_tuijian.setBackgroundResource(R.drawable.bt_share_report_cancel_selector);
        this.this$1.this$0.viewDialog.findViewById(R.id.btn_task_detail_pop_cancel).setOnClickListener(new TaskDetailAcitivity$5$4$4(this));
        this.this$1.this$0.dialog.show();
    }
}
