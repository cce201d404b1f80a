/*
 * Share button handler that sends SharePlatformPopup's title, image URL and link to WeChat Moments
 * as a webpage share. The popup is the result listener, so its toasts report success, failure or
 * cancel. The title also serves as the body text.
 */
package com.jaldatec.xiucai.dialog;

import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.moments.WechatMoments;

class WechatMomentsShareListener implements View.OnClickListener {
    final SharePlatformPopup popup;

    WechatMomentsShareListener(SharePlatformPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Platform wm = ShareSDK.getPlatform(this.popup.context, WechatMoments.NAME);
        wm.setPlatformActionListener(this.popup);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setText(this.popup.title);
        sp.setTitle(this.popup.title);
        sp.setImageUrl(this.popup.imageUrl);
        //url仅在微信（包括好友和朋友圈）中使用
        sp.setUrl(this.popup.url);
        wm.share(sp);
    }
}
