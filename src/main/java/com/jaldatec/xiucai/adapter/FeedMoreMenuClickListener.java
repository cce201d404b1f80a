/*
 * Builds and shows the bottom action menu with the delete option, for a feed at a given list
 * position. The dialog, content view, window and params are stored on the adapter and replaced on
 * every click. The attached child listeners read this object's fields and dismiss the adapter's
 * current shareDialog. The position is kept so that a confirmed delete can record which row it
 * affects.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

class FeedMoreMenuClickListener implements View.OnClickListener {
    final FindCircleAdapter adapter;
    final String status;
    final String feedId;
    final String feedType;
    final String recommended;
    final String circleId;
    final int position;
    
    FeedMoreMenuClickListener(FindCircleAdapter findCircleAdapter,
            String status, String feedId, String feedType,
            String recommended, String circleId, int position) {
        adapter = findCircleAdapter;
        this.status = status;
        this.feedId = feedId;
        this.feedType = feedType;
        this.recommended = recommended;
        this.circleId = circleId;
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
        // The window params set below are applied by onWindowAttributesChanged: x 0, y equal to
        // the screen height, full width (-1) and wrapped height (-2).
        adapter.dialogWindow = adapter.shareDialog
                .getWindow();
        adapter.dialogWindow
                .setWindowAnimations(R.style.checkImageAnimation);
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
        Button topMenu = (Button) adapter.contentView
                .findViewById(R.id.btn_share_to_homepage);
        String topHomepage = "0";
        // A status of "2" produces the tag "1", and anything else "0"; HomepageTopClickListener
        // forwards the tag as flag.
        if ("2".equals(status)) {
            topMenu.setText("");
            topHomepage = "1";
        } 
        topMenu.setTag(topHomepage);
        topMenu.setOnClickListener(new HomepageTopClickListener(this));

        Button image = (Button) adapter.contentView
                .findViewById(R.id.btn_share_to_collect);
        // If recommended is "0" the button cancels the recommendation; otherwise it pushes the
        // feed to its circle using circleId.
        if ("0".equals(recommended)) {

            image.setText("");
            image.setOnClickListener(new CancelRecommendClickListener(this));
        } else {

            image.setOnClickListener(new PushToCircleClickListener(this));

        }

        // Delete goes through a confirmation dialog built by DeleteFeedClickListener rather than
        // sending a request directly.
        adapter.contentView.findViewById(R.id.btn_delete).setOnClickListener(
                new DeleteFeedClickListener(this));

        adapter.contentView.findViewById(R.id.btn_cancel)
                .setOnClickListener(new DismissMenuClickListener(this));

        adapter.shareDialog.show();
    }
}
