/*
 * Builds and shows a reduced bottom menu that offers only delete and cancel, for the owner's feed
 * at a given position. As in the other menus, the dialog and its window state are stored on the
 * adapter and replaced on each click. The child listeners dismiss the adapter's current
 * shareDialog. The status string and the position are read later by
 * OwnerConfirmDeleteClickListener.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

class FeedOwnerMenuClickListener implements View.OnClickListener {
    final FindCircleAdapter adapter;
    final String status;
    final int position;

    FeedOwnerMenuClickListener(FindCircleAdapter findCircleAdapter,
            String status, int position) {
        adapter = findCircleAdapter;
        this.status = status;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.contentView = View.inflate(adapter.context,
                R.layout.feed_content_menu, null);
        adapter.shareDialog = new Dialog(adapter.context,
                R.style.message_dialog);
        adapter.shareDialog
                .setContentView(adapter.contentView,
                        new LinearLayout.LayoutParams(-1, -2));
        adapter.dialogWindow = adapter.shareDialog
                .getWindow();
        adapter.dialogWindow
                .setWindowAnimations(R.style.checkImageAnimation);
        // The params apply y equal to the screen height, full width (-1) and wrapped height (-2)
        // once onWindowAttributesChanged runs.
        adapter.dialogParams = adapter.dialogWindow
                .getAttributes();
        adapter.dialogParams.x = 0;
        adapter.dialogParams.y = CommonUtils
                .getScreenHeight(adapter.context);
        adapter.dialogParams.width = -1;
        adapter.dialogParams.height = -2;
        adapter.shareDialog
                .onWindowAttributesChanged(adapter.dialogParams);
        adapter.shareDialog.setCanceledOnTouchOutside(true);
        Button delete = (Button) adapter.contentView
                .findViewById(R.id.btn_delete);
        // The delete button gets the shape_menu_del background; the homepage and collect buttons
        // are hidden.
        delete.setBackgroundResource(R.drawable.shape_menu_del);
        delete.setOnClickListener(new OwnerDeleteClickListener(this));
        adapter.contentView.findViewById(R.id.btn_share_to_homepage)
                .setVisibility(View.GONE);
        adapter.contentView.findViewById(R.id.btn_share_to_collect)
                .setVisibility(View.GONE);
        adapter.contentView.findViewById(R.id.btn_cancel)
                .setOnClickListener(new OwnerDismissClickListener(this));
        adapter.shareDialog.show();
    }
}
