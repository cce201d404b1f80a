/*
 * Builds a reduced action sheet from the share_dialog layout that needs only a feed id and a row
 * position. It fills the adapter's shared dialog fields like the other menus and turns the
 * rewardSwitch button into a pull-down action. It hides click_cancel_reward and wires delete and
 * cancel to Short* listeners, which reach the feed through their parent field.
 */
package com.jaldatec.xiucai.adapter;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.CommonUtils;

class ShortFeedMenuClickListener implements View.OnClickListener {




    final FindCircleAdapter owner;
    final String feedId;
    final int position;


    ShortFeedMenuClickListener(FindCircleAdapter owner, String feedId, int position) {

        this.owner = owner;
        this.feedId = feedId;
        this.position = position;
    }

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
        // A y offset of the full screen height pushes the sheet down to the bottom edge.
        owner.dialogParams.y = CommonUtils.getScreenHeight(owner.context);//设置y坐标
        owner.dialogParams.width = LayoutParams.MATCH_PARENT;
        owner.dialogParams.height = LayoutParams.WRAP_CONTENT;
        owner.shareDialog.onWindowAttributesChanged(owner.dialogParams);
        owner.shareDialog.setCanceledOnTouchOutside(true);//点击窗体以外区域可取消


        ((TextView)owner.contentView.findViewById(R.id.rewardSwitch)).setText("");

        // No keyed tags are set here; PullFeedToDownClickListener takes the circle from
        // owner.circleInfo and the feed id from this menu.
        owner.contentView.findViewById(R.id.rewardSwitch).setOnClickListener(new PullFeedToDownClickListener(this));


        // With this button hidden, the short menu offers no route to owner.feeListener.
        owner.contentView.findViewById(R.id.click_cancel_reward).setVisibility(View.GONE);

        // Delete opens a confirmation alert before any request is sent.
        owner.contentView.findViewById(R.id.shareToCircle).setOnClickListener(new ShortDeleteFeedClickListener(this));
        owner.contentView.findViewById(R.id.txt_cancel).setOnClickListener(new ShortFeedMenuDismissListener(this));
        owner.shareDialog.show();//显示对话框

    }
}
