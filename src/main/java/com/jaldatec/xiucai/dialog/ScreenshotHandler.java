/*
 * Runs saveScreenshot on each message, which ShareInfoHandler posts once the share views have been
 * filled.
 */
package com.jaldatec.xiucai.dialog;

import android.os.Handler;
import android.os.Message;

class ScreenshotHandler extends Handler {
    final ShareImagePopup popup;

    ScreenshotHandler(ShareImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        // 生成分享图片
        this.popup.saveScreenshot();
    }
}
