/*
 * Handles messages sent to an InputDialog. For what 0, the JSON is parsed as LoginInfo and its
 * message is shown as a toast. The dialog closes only when result is "0"; other codes and replies
 * that cannot be parsed leave it open.
 */
package com.jaldatec.xiucai.utils;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.LoginInfo;

class InputDialogHandler extends Handler {
    final InputDialog dialog;

    InputDialogHandler(InputDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String json = (String) msg.obj;
        switch (msg.what) {
            case 0:
                LoginInfo loginInfo = CommonUtils.parseJson(json, LoginInfo.class);
                if (loginInfo != null) {
                    CommonUtils.showToast(this.dialog.context, loginInfo.message);
                    if (loginInfo.result.equals("0")) {
                        this.dialog.dismiss();
                    }
                    break;
                }
                break;
        }
    }
}
