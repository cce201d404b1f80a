/*
 * Handles the screenshot upload response. It always dismisses the progress dialog opened by
 * uploadScreenshot, then for what 0 parses the text in obj into a CodeBean. It deletes the image
 * at imagePath only when result equals 0; any other what, empty text, null bean or other result
 * leaves the file in storage.
 */
package com.jaldatec.xiucai.dialog;

import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.utils.CommonUtils;
import com.jaldatec.xiucai.utils.ProgressDialogHelper;

class UploadResultHandler extends Handler {
    final ShareImagePopup popup;

    UploadResultHandler(ShareImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void handleMessage(Message msg) {
        ProgressDialogHelper.dismissProgressDialog();
        switch (msg.what) {
            case 0:
                String result = (String) msg.obj;
                if (CommonUtils.isNotEmpty(result)) {
                    CodeBean bean = CommonUtils.parseJson(result, CodeBean.class);
                    if (bean != null) {
                        String code = bean.result;
                        if (CommonUtils.isNotEmpty(code) && code.equals("0")) {
                            // 上传图片成功,删除文件
                            CommonUtils.deleteFolder(this.popup.imagePath);
                        }
                    }
                }
                break;
        }
    }
}
