/*
 * Polls ShareImagePopup's SignInPopup once a second. Each message copies six info fields onto the
 * popup, and while both fee and message are empty it only reschedules itself. Once data exists it
 * fills the title, score, avatar and message, starts the screenshot for a nonzero fee, and
 * dismisses the SignInPopup.
 */
package com.jaldatec.xiucai.dialog;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.glide.ImageLoader;

class ShareInfoHandler extends Handler {
    final ShareImagePopup popup;

    ShareInfoHandler(ShareImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        popup.senderName = this.popup.info.userName;
        popup.amount = this.popup.info.fee;
        popup.avatarUrl = this.popup.info.imageUrl;
        popup.greeting = this.popup.info.description;
        popup.mode = this.popup.info.isBig;
        popup.tipText = this.popup.info.message;
        // 未找到数据时休眠1秒
        if (!CommonUtils.isEmpty(popup.amount)
                || !CommonUtils.isEmpty(popup.tipText)) {
            // 红包金额不为0
            if (CommonUtils.isNotEmpty(popup.amount) && !"0".equals(popup.amount)) {
                popup.shareView.setVisibility(View.VISIBLE);
                popup.imageHandler.sendEmptyMessageDelayed(0, 1);
            } else {
                // With a zero or empty fee, the tip text goes into the message view, though a
                // non-empty greeting further down replaces it.
                popup.messageView.setText(popup.tipText);
                popup.shareView.setVisibility(View.VISIBLE);
            }
            // The score is the raw fee plus 分, so fee 88 shows 88分, and a null fee shows null分
            // when only the tip text arrived.
            popup.scoreView.setText(this.popup.amount + "分");
            if (CommonUtils.isNotEmpty(popup.avatarUrl)) {
                ImageLoader.getInstance().loadCircleUrl(popup.context, popup.avatarView, popup.avatarUrl);
            }
            if (CommonUtils.isNotEmpty(this.popup.senderName)) {
                popup.titleView.setText(popup.senderName + "的红包");
            } else {
                popup.titleView.setText("秀才的红包");
            }
            if (CommonUtils.isNotEmpty(popup.greeting)) {
                popup.messageView.setText(popup.greeting);
            }
            this.popup.info.dismiss();
        } else {
            popup.infoHandler.sendEmptyMessageDelayed(0, 1000);
        }
    }

}
