/*
 * Builds and shows a bottom menu with pin and recommend actions for a feed, reusing the
 * private-feed layout. Each click replaces the adapter's content view, dialog, window and
 * attributes. The pin, recommend and cancel listeners it creates hold this object, read its feed
 * id, type and circle id, and close adapter.shareDialog. Both request listeners send their replies
 * to the adapter's messageHandler.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

class ShowTopMenuListener implements View.OnClickListener {

    final FindCircleAdapter adapter;

    /**
     * "2" makes the pin button offer to unpin.
     */
    final String topFlag;

    final String feedId;

    final String type;

    /**
     * "0" makes the recommend button cancel the recommendation.
     */
    final String recommendFlag;

    final String circleId;

    ShowTopMenuListener(FindCircleAdapter adapter, String topFlag, String feedId, String type, String recommendFlag, String circleId) {
        this.adapter = adapter;
        this.topFlag = topFlag;
        this.feedId = feedId;
        this.type = type;
        this.recommendFlag = recommendFlag;
        this.circleId = circleId;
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
        adapter.dialogParams.y = CommonUtils.getScreenHeight(adapter.context);
        adapter.dialogParams.width = -1;
        adapter.dialogParams.height = -2;
        adapter.shareDialog.onWindowAttributesChanged(adapter.dialogParams);
        adapter.shareDialog.setCanceledOnTouchOutside(true);
        Button topButton = (Button) adapter.contentView.findViewById(R.id.btn_copy_friends_recommend_menu);
        // PinFeedListener reads this tag as the flag: "0" by default and "1" when topFlag is "2".
        String topText = "0";
        if ("2".equals(topFlag)) {
            topButton.setText("取消置顶");
            topText = "1";
        }
        topButton.setTag(topText);
        topButton.setOnClickListener(new PinFeedListener(this));
        Button recommendButton = (Button) adapter.contentView.findViewById(R.id.btn_pull_black_user_flag);
        // Any value other than "0", null included, wires PushToCircleListener.
        if ("0".equals(recommendFlag)) {
            recommendButton.setText("取消推荐");
            recommendButton.setOnClickListener(new CancelRecommendListener(this));
        } else {
            recommendButton.setOnClickListener(new PushToCircleListener(this));
        }
        // Delete and the other-settings group are hidden, leaving pin, recommend and cancel.
        adapter.contentView.findViewById(R.id.btn_private_circle_share_menu).setVisibility(View.GONE);
        adapter.contentView.findViewById(R.id.ll_other_setting).setVisibility(View.GONE);
        recommendButton.setBackgroundResource(R.drawable.selector_btn_copy_friends_recommend);
        adapter.contentView.findViewById(R.id.btn_cancel).setOnClickListener(new DismissTopMenuListener(this));
        adapter.shareDialog.show();
    }
}
