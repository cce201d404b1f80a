/*
 * Builds and shows the bottom action sheet for a feed in a circle from the share_dialog layout.
 * Each tap inflates a fresh layout and Dialog and stores them, with the window and its attributes,
 * in adapter fields. Every child listener closes the sheet through owner.shareDialog, so that
 * field must refer to the menu just opened. The feed's id, type, flags and row are captured here
 * and read back later by the child listeners through their parent field.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.bean.FindCircleInfo;
import com.jaldatec.xiucai.utils.CommonUtils;

class FeedMenuClickListener2 implements View.OnClickListener {


    /**
     * Adapter whose dialog fields, circle info and handlers this menu writes and reuses.
     */
    final FindCircleAdapter owner;
    final String title;
    final String feedId;
    /**
     * Only "1" and "3" unlock the management rows.
     */
    final String circleRole;
    final String topStatus;
    final String type;
    /**
     * "0" makes the recommend button cancel the recommendation; any other value, including null,
     * selects push-to-home.
     */
    final String recommendFlag;
    /**
     * Sent by PushFeedToHomeClickListener; PushFeedToTopClickListener uses
     * owner.circleInfo.circleid instead.
     */
    final String circleId;
    final FindCircleInfo.CircleFeed feed;
    /**
     * Copied into owner.clickedPosition when a delete is confirmed.
     */
    final int position;

    FeedMenuClickListener2(FindCircleAdapter owner, String title, String feedId, String circleRole, String topStatus, String type, String recommendFlag, String circleId, FindCircleInfo.CircleFeed feed, int position) {
        this.owner = owner;
        this.title = title;
        this.feedId = feedId;
        this.circleRole = circleRole;
        this.topStatus = topStatus;
        this.type = type;
        this.recommendFlag = recommendFlag;
        this.circleId = circleId;
        this.feed = feed;
        this.position = position;
    }

    /**
     * The dialog must exist before the keyed tags below are set, because one of those tags stores
     * owner.shareDialog itself.
     */
    @Override
    public void onClick(View view) {
        //获取Dialog布局
        owner.contentView = View.inflate(owner.context, R.layout.share_dialog, null);
        //创建Dialog
        owner.shareDialog = new Dialog(owner.context, R.style.share_dialog);
        owner.shareDialog.setContentView(owner.contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));//将布局设置给Dialog
        owner.dialogWindow = owner.shareDialog.getWindow();//获取Dialog所在的窗体
        owner.dialogWindow.setWindowAnimations(R.style.popup_animation);//设置Dialog动画
        owner.dialogParams = owner.dialogWindow.getAttributes();//获得窗体的属性
        owner.dialogParams.x = 0;//设置x坐标
        // Offsetting y by the full screen height pushes the window as far down as the window
        // manager allows, so the sheet sits at the bottom edge.
        owner.dialogParams.y = CommonUtils.getScreenHeight(owner.context);//设置y坐标
        owner.dialogParams.width = LayoutParams.MATCH_PARENT;
        owner.dialogParams.height = LayoutParams.WRAP_CONTENT;
        owner.shareDialog.onWindowAttributesChanged(owner.dialogParams);
        owner.shareDialog.setCanceledOnTouchOutside(true);//点击窗体以外区域可取消


        ((Button)owner.contentView.findViewById(R.id.homepageTop)).setText(title);
        // Circle id, feed id and the dialog travel as keyed view tags, so owner.rewardListener,
        // one listener shared by every feed, gets them from the clicked view.
        owner.contentView.findViewById(R.id.rewardSwitch).setTag(R.id.btn_copy_friends_recommend_menu, owner.circleInfo.circleid);
        owner.contentView.findViewById(R.id.rewardSwitch).setTag(R.id.btn_hidden_pull_black_user_menu, feedId);
        owner.contentView.findViewById(R.id.rewardSwitch).setTag(R.id.btn_pull_black_user_flag, owner.shareDialog);
        owner.contentView.findViewById(R.id.rewardSwitch).setOnClickListener(owner.rewardListener);

        // Roles "1" and "3" see the homepage-top, recommend and push-to-top rows. Any other role,
        // null included, hides all four of these views.
        if("1".equals(circleRole) || "3".equals(circleRole))
        {

            owner.contentView.findViewById(R.id.feedRecommendIntro1).setVisibility(View.VISIBLE);
            owner.contentView.findViewById(R.id.feedRecommendIntro3).setVisibility(View.VISIBLE);

            owner.contentView.findViewById(R.id.feedRecommendClick1).setVisibility(View.VISIBLE);
            owner.contentView.findViewById(R.id.feedRecommendClick3).setVisibility(View.VISIBLE);

            Button homepageTop =  ((Button)owner.contentView.findViewById(R.id.feedRecommendClick1));

            String flag = "0";

            // Example: topStatus "2" relabels the button to cancel pinning and stores flag "1";
            // any other status keeps "0". HomepageTopClickListener2 sends this tag as the flag.
            if("2".equals(topStatus))
            {
                homepageTop.setText("取消置顶到首页");
                flag = "1";
            }

            homepageTop.setTag(flag);

            homepageTop.setOnClickListener(new HomepageTopClickListener2(this));

            Button pushToTop = (Button)owner.contentView.findViewById(R.id.feedRecommendIntro1);


            // recommendFlag "0" turns this button into cancel-recommend; otherwise it pushes the
            // feed to the home list.
            if("0".equals(recommendFlag))
            {
                pushToTop.setText("");
                pushToTop.setOnClickListener(new CancelRecommendClickListener2(this));
            }else
            {
                pushToTop.setOnClickListener(new PushFeedToHomeClickListener(this));
            }


            // Push-to-top is wired whatever the recommend state is.
            owner.contentView.findViewById(R.id.feedRecommendIntro3).setOnClickListener(new PushFeedToTopClickListener(this));
        }else
        {
            owner.contentView.findViewById(R.id.feedRecommendIntro1).setVisibility(View.GONE);
            owner.contentView.findViewById(R.id.feedRecommendIntro3).setVisibility(View.GONE);


            owner.contentView.findViewById(R.id.feedRecommendClick1).setVisibility(View.GONE);
            owner.contentView.findViewById(R.id.feedRecommendClick3).setVisibility(View.GONE);
        }

        ((Button)owner.contentView.findViewById(R.id.click_cancel_reward)).setText("在社群推荐此用户");
        // Like the reward switch, this button passes the circle id, the feed author's uuid and the
        // dialog to owner.feeListener through keyed tags; feed must not be null here.
        owner.contentView.findViewById(R.id.click_cancel_reward).setTag(R.id.btn_copy_friends_recommend_menu,  owner.circleInfo.circleid);
        owner.contentView.findViewById(R.id.click_cancel_reward).setTag(R.id.btn_hidden_pull_black_user_menu, feed.uuid);
        owner.contentView.findViewById(R.id.click_cancel_reward).setTag(R.id.btn_pull_black_user_flag, owner.shareDialog);
        owner.contentView.findViewById(R.id.click_cancel_reward).setOnClickListener(owner.feeListener);

        // Delete opens a confirmation alert instead of sending the request at once.
        owner.contentView.findViewById(R.id.shareToCircle).setOnClickListener(new DeleteFeedClickListener2(this));
        owner.contentView.findViewById(R.id.txt_cancel).setOnClickListener(new FeedMenuDismissListener(this));
        // Each tap creates a new dialog, and owner.shareDialog is reassigned to it.
        owner.shareDialog.show();//显示对话框

    }
}
