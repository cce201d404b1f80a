/*
 * Turns ReleaseFeedService upload events into broadcasts on one action. Code 999 carries byte
 * counts from UploadCallback and goes out with type 1. Codes 0 and 1 end the upload: they show the
 * server message or a fixed failure text, clear the media folder and the image selection, and go
 * out with type 0.
 */
package com.jaldatec.xiucai.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.jaldatec.xiucai.application.RrpApplication;
import com.jaldatec.xiucai.bean.CodeBean;
import com.jaldatec.xiucai.utils.BitmapLoader2;
import com.jaldatec.xiucai.utils.CommonUtils;

class ReleaseFeedHandler extends Handler {
    final ReleaseFeedService service;

    ReleaseFeedHandler(ReleaseFeedService releasefeedservice) {
        service = releasefeedservice;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            default:
                break;

            case 999:
                Bundle bundle = message.getData();
                Intent intent = new Intent();
                intent.setAction("main_releasefeed_broadcastreceiver");
                intent.putExtra("total", bundle.getFloat("total"));
                intent.putExtra("current", bundle.getFloat("current"));
                intent.putExtra("type", 1);
                service.sendBroadcast(intent);
                break;

            case 1:
            case 0:
                // UploadCallback sends code 0 on both outcomes, so success is told apart by obj,
                // which holds the reply text only on success.
                String s = (String) message.obj;
                Intent intent1;
                if (CommonUtils.isNotEmpty(s)) {
                    CodeBean codebean = CommonUtils.parseJson(s, CodeBean.class);
                    // A non-empty reply that does not parse as a CodeBean shows no toast.
                    if (codebean != null)
                        CommonUtils.showToast(service, codebean.message);
                } else {
                    CommonUtils.showToast(service, "\u4E0A\u4F20\u5931\u8D25");
                }
                // mediaDir is set only by image and task uploads; while it is still "", the folder
                // and the selection are left alone.
                if (!service.mediaDir.equals("")) {
                    CommonUtils.deleteFolder(service.mediaDir);
                    BitmapLoader2.bitmapList.clear();
                    BitmapLoader2.selectedImageItems.clear();
                    BitmapLoader2.counter = 0;
                }
                intent1 = new Intent();
                intent1.setAction("main_releasefeed_broadcastreceiver");
                intent1.putExtra("type", 0);
                service.sendBroadcast(intent1);
                RrpApplication.getInstance().setInForeground(false);
                break;
        }
    }
}
