/*
 * Builds and shows the bottom menu dialog for a feed inside a circle. Each click inflates a fresh
 * layout and creates a new Dialog, and it stores the view, dialog, window and window attributes on
 * the adapter, where the button listeners find adapter.shareDialog to close it. topFlag decides
 * which management buttons appear, and homeFlag and circleRecommendFlag decide their labels and
 * actions. Every action listener is given this object and reads its feed id, type, circle id and
 * position.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.utils.CommonUtils;

class ShowCircleMenuListener implements View.OnClickListener {
    final FindCircleAdapter adapter;
    final String title;
    final String feedId;

    /**
     * "1" or "3" shows the pin, recommend and push-to-top buttons; any other value, null included,
     * hides them.
     */
    final String topFlag;

    /**
     * "2" turns the pin button into an unpin button and tags it "1".
     */
    final String homeFlag;

    final String type;

    /**
     * "0" makes the recommend button cancel the recommendation instead of pushing the feed.
     */
    final String circleRecommendFlag;

    final String circleId;

    final FindCircleInfo.CircleFeed circleFeed;

    final int position;

    /**
     * The uuid argument is stored as feedId, which the pin, recommend and push requests send as
     * "feedid".
     */
    ShowCircleMenuListener(FindCircleAdapter adapter, String title, String uuid, String topFlag, String homeFlag, String type,
                           String recommendFlag, String circleId, FindCircleInfo.CircleFeed circleFeed, int position) {
        this.adapter = adapter;
        this.title = title;
        this.feedId = uuid;
        this.topFlag = topFlag;
        this.homeFlag = homeFlag;
        this.type = type;
        this.circleRecommendFlag = recommendFlag;
        this.circleId = circleId;
        this.circleFeed = circleFeed;
        this.position = position;
    }

    public void onClick(View v) {
        // A new view and dialog replace the adapter's previous ones on every click, so only the
        // latest menu can be closed through adapter.shareDialog.
        adapter.contentView = View.inflate(adapter.context, R.layout.layout_share_public_circle_feed,
                null);
        adapter.shareDialog = new Dialog(adapter.context, R.style.share_public_circle_feed_dialog);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the content spans the full width and is
        // as tall as it needs.
        adapter.shareDialog.setContentView(adapter.contentView, new LinearLayout.LayoutParams(-1, -2));
        adapter.dialogWindow = adapter.shareDialog.getWindow();
        adapter.dialogWindow.setWindowAnimations(R.style.anim_dialog);
        adapter.dialogParams = adapter.dialogWindow.getAttributes();
        adapter.dialogParams.x = 0;
        // y is set to the screen height from CommonUtils, and width -1 with height -2 make the
        // window full width and as tall as its content.
        adapter.dialogParams.y = CommonUtils.getScreenHeight(adapter.context);
        adapter.dialogParams.width = -1;
        adapter.dialogParams.height = -2;
        adapter.shareDialog.onWindowAttributesChanged(adapter.dialogParams);
        adapter.shareDialog.setCanceledOnTouchOutside(true);
        // The button with id btn_hidden_pull_black_user_menu shows the passed title; clicks on
        // btn_copy_friends_recommend_menu go to the adapter's rewardListener.
        Button rewardButton = (Button) adapter.contentView.findViewById(R.id.btn_hidden_pull_black_user_menu);
        rewardButton.setText(title);
        // Three keyed tags hand rewardListener the circle id, this feed's id and the dialog, with
        // the three resource ids used as keys.
        adapter.contentView.findViewById(R.id.btn_copy_friends_recommend_menu).setTag(
                R.id.btn_copy_friends_recommend_menu,
                adapter.circleInfo.circleid);
        adapter.contentView.findViewById(R.id.btn_copy_friends_recommend_menu).setTag(
                R.id.btn_hidden_pull_black_user_menu, feedId);
        adapter.contentView.findViewById(R.id.btn_copy_friends_recommend_menu).setTag(
                R.id.btn_pull_black_user_flag, adapter.shareDialog);

        adapter.contentView.findViewById(R.id.btn_copy_friends_recommend_menu).setOnClickListener(
                adapter.rewardListener);
        // Only topFlag "1" or "3" shows and wires the four management buttons; otherwise they are
        // hidden and get no listener.
        if ("1".equals(topFlag) || "3".equals(topFlag)) {
            adapter.contentView.findViewById(R.id.ll_homepage_to_top).setVisibility(View.VISIBLE);

            adapter.contentView.findViewById(R.id.ll_push_to_top).setVisibility(View.VISIBLE);
            adapter.contentView.findViewById(R.id.btn_comment_default_menu).setVisibility(
                    View.VISIBLE);
            adapter.contentView.findViewById(R.id.btn_copy_share_menu).setVisibility(View.VISIBLE);
            Button topButton = (Button) adapter.contentView.findViewById(R.id.btn_comment_default_menu);
            // Tag "0" asks PinFeedCircleListener to pin; when homeFlag is "2" the text switches to
            // unpin and the tag to "1".
            String topText = "0";
            if ("2".equals(homeFlag)) {
                topButton.setText("取消置顶到首页");
                topText = "1";
            }
            topButton.setTag(topText);

            topButton.setOnClickListener(new PinFeedCircleListener(this));
            // The view with id ll_homepage_to_top is cast to Button and works as the recommend
            // toggle.
            Button recommendButton = (Button) adapter.contentView.findViewById(
                    R.id.ll_homepage_to_top);
            // "0" wires cancel-recommend; any other value, null included, wires
            // PushCircleListener.
            if ("0".equals(circleRecommendFlag)) {
                recommendButton.setText("取消推荐");
                recommendButton
                        .setOnClickListener(new CancelRecommendCircleListener(this));
            } else {
                recommendButton
                        .setOnClickListener(new PushCircleListener(this));
            }

            adapter.contentView.findViewById(R.id.ll_push_to_top).setOnClickListener(
                    new PushTopCircleListener(this));
        } else {
            adapter.contentView.findViewById(R.id.ll_homepage_to_top).setVisibility(View.GONE);

            adapter.contentView.findViewById(R.id.ll_push_to_top).setVisibility(View.GONE);
            adapter.contentView.findViewById(R.id.btn_comment_default_menu).setVisibility(
                    View.GONE);
            adapter.contentView.findViewById(R.id.btn_copy_share_menu).setVisibility(View.GONE);
        }
        // This button is relabelled and hands feeListener the circle id, the feed author's uuid
        // from circleFeed and the dialog, using the same three tag keys.
        Button verifiedButton = (Button) adapter.contentView.findViewById(R.id.btn_pull_black_user_flag);
        verifiedButton.setText("在社群推荐此用户");
        adapter.contentView.findViewById(R.id.btn_pull_black_user_flag).setTag(
                R.id.btn_copy_friends_recommend_menu,
                adapter.circleInfo.circleid);
        adapter.contentView.findViewById(R.id.btn_pull_black_user_flag).setTag(
                R.id.btn_hidden_pull_black_user_menu, circleFeed.uuid);
        adapter.contentView.findViewById(R.id.btn_pull_black_user_flag).setTag(
                R.id.btn_pull_black_user_flag, adapter.shareDialog);
        adapter.contentView.findViewById(R.id.btn_pull_black_user_flag).setOnClickListener(
                adapter.feeListener);
        // Delete and cancel are wired whatever topFlag is.
        adapter.contentView.findViewById(R.id.btn_private_circle_share_menu).setOnClickListener(
                new DeleteMenuListener(this));
        adapter.contentView.findViewById(R.id.btn_cancel).setOnClickListener(
                new DismissClickListener(this));
        adapter.shareDialog.show();
    }
}
