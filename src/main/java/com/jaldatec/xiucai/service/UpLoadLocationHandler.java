package com.jaldatec.xiucai.service;

import android.os.Handler;
import android.os.Message;

class UpLoadLocationHandler extends Handler {
    final UpLoadLocationService service;

    UpLoadLocationHandler(UpLoadLocationService upLoadLocationService) {
        service = upLoadLocationService;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        service.stopSelf();
    }
}
