/*
 * Builds and shows a bottom action sheet for one pinned feed. The dialog, its view, window and
 * layout params are stored in shared FindCircleAdapter fields, where the listeners it wires can
 * reach them. The sheet shows the title, hides image2 and offers unpin, delete and cancel. Unpin
 * goes to the adapter's rewardListener with the circle id, feed id and dialog attached as view
 * tags, while delete and cancel get this listener as owner, giving them feedId and position.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

/**
 * 置顶弹窗
 */
class PinDialogClickListener implements View.OnClickListener {
    final String title;
    final String feedId;
    final int position;
    final FindCircleAdapter adapter;

    PinDialogClickListener(FindCircleAdapter adapter, String title, String feedId, int position) {
        this.adapter = adapter;
        this.title = title;
        this.feedId = feedId;
        this.position = position;
    }


    @Override
    public void onClick(View v) {
        // Each tap inflates a new sheet and replaces the adapter's earlier dialog and view
        // references.
        adapter.contentView = View.inflate(adapter.context, R.layout.pyq_share, null);
        adapter.shareDialog = new Dialog(adapter.context, R.style.ActionSheetDialogStyle);
        adapter.shareDialog.setContentView(adapter.contentView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        adapter.dialogWindow = adapter.shareDialog.getWindow();
        adapter.dialogWindow.setWindowAnimations(R.style.dialogstyle);
        adapter.dialogParams = adapter.dialogWindow.getAttributes();
        adapter.dialogParams.x = 0;

        adapter.dialogParams.y = CommonUtils.getScreenHeight(adapter.context);
        adapter.dialogParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        adapter.dialogParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        adapter.shareDialog.onWindowAttributesChanged(adapter.dialogParams);
        adapter.shareDialog.setCanceledOnTouchOutside(true);
        ((TextView) adapter.contentView.findViewById(R.id.tv_createtime)).setText(title);
        adapter.contentView.findViewById(R.id.image2).setVisibility(View.GONE);
        ((TextView) adapter.contentView.findViewById(R.id.tv_recomment)).setText("取消置顶");
        // The view ids serve as tag keys so three values can sit apart on one view, and the reader
        // must use the same keys: image2 holds the circle id, tv_createtime the feed id and
        // tv_recomment the dialog.
        adapter.contentView.findViewById(R.id.tv_recomment).setTag(R.id.image2, adapter.circleInfo.circleid);
        adapter.contentView.findViewById(R.id.tv_recomment).setTag(R.id.tv_createtime, feedId);
        adapter.contentView.findViewById(R.id.tv_recomment).setTag(R.id.tv_recomment, adapter.shareDialog);
        adapter.contentView.findViewById(R.id.tv_recomment).setOnClickListener(adapter.rewardListener);
        adapter.contentView.findViewById(R.id.tv_delete).setOnClickListener(new DeleteClickListener(this));
        adapter.contentView.findViewById(R.id.delete_cancel).setOnClickListener(new DismissDialogClickListener(this));
        adapter.shareDialog.show();
    }
}
