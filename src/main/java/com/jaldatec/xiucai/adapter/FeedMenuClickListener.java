/*
 * Builds and shows the bottom action menu for a feed item, from the status, id, type, recommend
 * flag and circle id captured when the row was bound. The adapter holds the dialog, its content
 * view, its window and its layout params, and each click replaces them. The child listeners it
 * attaches read their fields back from this object and dismiss whatever adapter.shareDialog is at
 * that moment, so they act on the most recently opened menu. Here the delete and report buttons
 * are hidden.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

class FeedMenuClickListener implements View.OnClickListener {
    final FindCircleAdapter adapter;
    final String status;
    final String feedId;
    final String feedType;
    final String recommended;
    final String circleId;
    
    FeedMenuClickListener(FindCircleAdapter findCircleAdapter,
            String status, String feedId, String feedType,
            String recommended, String circleId) {
        adapter = findCircleAdapter;
        this.status = status;
        this.feedId = feedId;
        this.feedType = feedType;
        this.recommended = recommended;
        this.circleId = circleId;
    }

    @Override
    public void onClick(View v) {
        adapter.contentView = View.inflate(adapter.context,
                R.layout.feed_content_menu, null);
        // A new dialog is created on every click and overwrites the adapter's previous reference.
        adapter.shareDialog = new Dialog(adapter.context,
                R.style.message_dialog);
        adapter.shareDialog
                .setContentView(adapter.contentView,
                        new LinearLayout.LayoutParams(-1, -2));
        adapter.dialogWindow = adapter.shareDialog
                .getWindow();
        adapter.dialogWindow
                .setWindowAnimations(R.style.checkImageAnimation);
        adapter.dialogParams = adapter.dialogWindow
                .getAttributes();
        adapter.dialogParams.x = 0;
        // x is 0 and y is the screen height; -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the
        // sheet spans the full width and fits its content. These params take effect only through
        // the onWindowAttributesChanged call that follows.
        adapter.dialogParams.y = CommonUtils
                .getScreenHeight(adapter.context);
        adapter.dialogParams.width = -1;
        adapter.dialogParams.height = -2;
        adapter.shareDialog
                .onWindowAttributesChanged(adapter.dialogParams);
        adapter.shareDialog.setCanceledOnTouchOutside(true);
        Button topMenu = (Button) adapter.contentView
                .findViewById(R.id.btn_share_to_homepage);
        String topHomepage = "0";
        // A status of "2" gives the tag "1"; any other status, null included, gives "0".
        // HomepageTopItemClickListener sends this tag as the flag parameter.
        if ("2".equals(status)) {
            topMenu.setText("");
            topHomepage = "1";
        }
        topMenu.setTag(topHomepage);
        topMenu.setOnClickListener(new HomepageTopItemClickListener(this));

        Button image = (Button) adapter.contentView
                .findViewById(R.id.btn_share_to_collect);
        // A recommended value of "0" wires the button to cancel the recommendation; any other
        // value wires it to push the feed to the circle.
        if ("0".equals(recommended)) {

            image.setText("");
            image.setOnClickListener(new CancelRecommendItemClickListener(this));
        } else {

            image.setOnClickListener(new PushToCircleItemClickListener(this));

        }

        adapter.contentView.findViewById(R.id.btn_delete).setVisibility(
                View.GONE);
        adapter.contentView.findViewById(R.id.btn_report_to_jaldatec).setVisibility(View.GONE);
        // The collect button's background is replaced after the report and delete buttons are
        // hidden.
        image.setBackgroundResource(R.drawable.shape_menu_item);
        adapter.contentView.findViewById(R.id.btn_cancel)
                .setOnClickListener(new MenuDismissClickListener(this));

        adapter.shareDialog.show();
    }
}
