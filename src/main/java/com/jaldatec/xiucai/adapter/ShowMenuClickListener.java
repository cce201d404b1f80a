/*
 * Builds and shows a bottom menu for a feed that offers only delete and cancel. Like the other
 * feed menus, it inflates a new layout on each click and stores the dialog, view, window and
 * attributes on the adapter, where DeleteClickListener2 and DismissMenuListener find the dialog to
 * close. ConfirmDeleteListener2 later reads the feed id and row position kept here.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

class ShowMenuClickListener implements View.OnClickListener {
    ShowMenuClickListener(FindCircleAdapter adapter, String feedId, int position) {
        this.adapter = adapter;
        this.feedId = feedId;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.contentView = View.inflate(adapter.context, R.layout.layout_share_private_circle_feed,
                null);
        adapter.shareDialog = new Dialog(adapter.context, R.style.share_public_circle_feed_dialog);// 创建Dailog
        adapter.shareDialog.setContentView(adapter.contentView, new LinearLayout.LayoutParams(-1, -2));
        adapter.dialogWindow = adapter.shareDialog.getWindow();
        adapter.dialogWindow.setWindowAnimations(R.style.anim_dialog);// 添加动画
        adapter.dialogParams = adapter.dialogWindow.getAttributes();
        adapter.dialogParams.x = 0;
        // The window is placed using the screen height, full width and content height, the same
        // settings the other feed menus use.
        adapter.dialogParams.y = CommonUtils.getScreenHeight(adapter.context);
        adapter.dialogParams.width = -1;
        adapter.dialogParams.height = -2;
        adapter.shareDialog.onWindowAttributesChanged(adapter.dialogParams);
        adapter.shareDialog.setCanceledOnTouchOutside(true);
        Button title = (Button) adapter.contentView.findViewById(R.id.btn_private_circle_share_menu);
        // The share-menu button gets the delete background and becomes the delete action.
        title.setBackgroundResource(R.drawable.selector_btn_delete);
        adapter.contentView.findViewById(R.id.btn_private_circle_share_menu).setOnClickListener(
                new DeleteClickListener2(this));
        // The recommend button, its image, the user-flag button and the other-settings group are
        // hidden, so only delete and cancel remain.
        adapter.contentView.findViewById(R.id.btn_copy_friends_recommend_menu)
                .setVisibility(View.GONE);
        adapter.contentView.findViewById(R.id.img_复制好友推荐).setVisibility(View.GONE);
        adapter.contentView.findViewById(R.id.btn_pull_black_user_flag).setVisibility(View.GONE);
        adapter.contentView.findViewById(R.id.ll_other_setting).setVisibility(View.GONE);
        adapter.contentView.findViewById(R.id.btn_cancel).setOnClickListener(
                new DismissMenuListener(this));
        adapter.shareDialog.show();
    }

    final String feedId;

    final int position;

    final FindCircleAdapter adapter;
}
