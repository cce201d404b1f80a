/*
 * Builds the action sheet for the user's own feed from the own_share_dialog layout. Like the
 * circle menu, it stores the new layout, Dialog, window and attributes on the adapter. It offers
 * homepage pinning, recommend or cancel-recommend, delete and cancel. Each is handled by an Own*
 * listener that reads the feed data back through its parent field and closes the sheet via
 * owner.shareDialog.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

class OwnFeedMenuClickListener implements View.OnClickListener {


    final FindCircleAdapter owner;
    final String topStatus;
    final String feedId;
    final String type;
    final String recommendFlag;
    final String circleId;
    /**
     * Copied into owner.clickedPosition when a delete is confirmed.
     */
    final int position;

    OwnFeedMenuClickListener(FindCircleAdapter owner, String topStatus, String feedId, String type, String recommendFlag, String circleId, int position) {
        this.owner = owner;
        this.topStatus = topStatus;
        this.feedId = feedId;
        this.type = type;
        this.recommendFlag = recommendFlag;
        this.circleId = circleId;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        //获取Dialog布局
        owner.contentView = View.inflate(owner.context, R.layout.own_share_dialog, null);
        //创建Dialog
        owner.shareDialog = new Dialog(owner.context, R.style.share_dialog);
        owner.shareDialog.setContentView(owner.contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));//将布局设置给Dialog
        owner.dialogWindow = owner.shareDialog.getWindow();//获取Dialog所在的窗体
        owner.dialogWindow.setWindowAnimations(R.style.popup_animation);//设置Dialog动画
        owner.dialogParams = owner.dialogWindow.getAttributes();//获得窗体的属性
        owner.dialogParams.x = 0;//设置x坐标
        // A y offset of the full screen height pushes the sheet down to the bottom edge.
        owner.dialogParams.y = CommonUtils.getScreenHeight(owner.context);//设置y坐标
        owner.dialogParams.width = LayoutParams.MATCH_PARENT;
        owner.dialogParams.height = LayoutParams.WRAP_CONTENT;
        owner.shareDialog.onWindowAttributesChanged(owner.dialogParams);
        owner.shareDialog.setCanceledOnTouchOutside(true);//点击窗体以外区域可取消



        // In this layout the rewardSwitch button serves as the homepage-top toggle. Example:
        // topStatus "2" clears its text and stores flag "1"; any other status stores "0", which
        // OwnHomepageTopClickListener sends as the flag.
        Button homepageTop =  ((Button)owner.contentView.findViewById(R.id.rewardSwitch));

        String flag = "0";

        if("2".equals(topStatus))
        {
            homepageTop.setText("");
            flag = "1";
        }

        homepageTop.setTag(flag);

        homepageTop.setOnClickListener(new OwnHomepageTopClickListener(this));

        // Here click_cancel_reward is the recommend button. recommendFlag "0" makes it cancel the
        // recommendation, and any other value pushes the feed to home using this menu's circleId.
        Button pushToTop = (Button)owner.contentView.findViewById(R.id.click_cancel_reward);


        if("0".equals(recommendFlag))
        {
            pushToTop.setText("");
            pushToTop.setOnClickListener(new OwnCancelRecommendClickListener(this));
        }else
        {
            pushToTop.setOnClickListener(new OwnPushFeedToHomeClickListener(this));
        }



        // Delete opens a confirmation alert first.
        owner.contentView.findViewById(R.id.shareToCircle).setOnClickListener(new OwnDeleteFeedClickListener(this));
        owner.contentView.findViewById(R.id.txt_cancel).setOnClickListener(new OwnFeedMenuDismissListener(this));
        owner.shareDialog.show();//显示对话框

    }
}
