/*
 * Builds and shows a bottom dialog of promote actions for one feed, storing the dialog, its view,
 * window and layout params in activity fields so each button listener can dismiss it later. The
 * feed's status picks the actions: "2" turns the pin button into unpin, and "0" makes the second
 * button cancel a recommendation instead of pushing the feed home. Button listeners keep this
 * object to read feedid and type.
 */
package com.jaldatec.xiucai.activity;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

class TaskDetailPromoteMenuClickListener implements OnClickListener {
    final String feedid;
    final String status;
    final String type;
    final TaskDetailHandler handler;

    TaskDetailPromoteMenuClickListener(TaskDetailHandler outer, String status, String feedid, String type) {
        this.handler = outer;
        this.status = status;
        this.feedid = feedid;
        this.type = type;
    }

    public void onClick(View v) {
        this.handler.activity.viewDialog = View.inflate(this.handler.activity, R.layout.dialog_mess, null);
        this.handler.activity.dialog = new Dialog(this.handler.activity, R.style.popDialogTheme);
        this.handler.activity.dialog.setContentView(this.handler.activity.viewDialog, new LinearLayout.LayoutParams(-1, -2));
        this.handler.activity.window = this.handler.activity.dialog.getWindow();
        this.handler.activity.window.setWindowAnimations(R.style.PopupAnimationsBottom);
        this.handler.activity.wl = this.handler.activity.window.getAttributes();
        this.handler.activity.wl.x = 0;
        // A y offset of the full screen height pushes the window as far down as it can go,
        // matching the bottom slide-in animation.
        this.handler.activity.wl.y = CommonUtils.getScreenHeight(this.handler.activity);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full screen width, and as tall as the
        // content.
        this.handler.activity.wl.width = -1;
        this.handler.activity.wl.height = -2;
        this.handler.activity.dialog.onWindowAttributesChanged(this.handler.activity.wl);
        this.handler.activity.dialog.setCanceledOnTouchOutside(true);
        Button tv_zhiding = (Button) this.handler.activity.viewDialog.findViewById(R.id.btn_dialog_crshare_report_zhiding);
        // The pin listener reads this flag back from the button's tag: "0" by default, "1" when
        // status is "2".
        String falg = "0";
        if ("2".equals(this.status)) {
            tv_zhiding.setText("取消置顶");
            falg = "1";
        }
        tv_zhiding.setTag(falg);
        tv_zhiding.setOnClickListener(new TaskDetailPromoteMenuPinClickListener(this));
        Button tv_tuijian = (Button) this.handler.activity.viewDialog.findViewById(R.id.btn_dialog_crshare_report_tuijian);
        // The literal comes first, so a null status falls to the push-home branch instead of
        // throwing.
        if ("0".equals(this.status)) {
            tv_tuijian.setText("取消推荐");
            tv_tuijian.setOnClickListener(new TaskDetailPromoteMenuUnrecommendClickListener(this));
        } else {
            tv_tuijian.setOnClickListener(new TaskDetailPromoteMenuPushHomeClickListener(this));
        }
        // It removes the delete button and its separator line.
        this.handler.activity.viewDialog.findViewById(R.id.btn_task_detail_pop_del).setVisibility(View.GONE);
        this.handler.activity.viewDialog.findViewById(R.id.line_task_detail_pop01).setVisibility(View.GONE);
        tv_tuijian.setBackgroundResource(R.drawable.bt_share_report_cancel_selector);
        this.handler.activity.viewDialog.findViewById(R.id.btn_task_detail_pop_cancel).setOnClickListener(new TaskDetailPromoteMenuCancelClickListener(this));
        this.handler.activity.dialog.show();
    }
}
