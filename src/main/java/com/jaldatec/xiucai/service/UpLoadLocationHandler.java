/*
 * Handler that stops the location-upload service it holds on every message it receives, then
 * passes the message on to the base Handler.
 */
package com.jaldatec.xiucai.service;

import android.os.Handler;
import android.os.Message;

class UpLoadLocationHandler extends Handler {
    final UpLoadLocationService service;

    UpLoadLocationHandler(UpLoadLocationService service) {
        this.service = service;
    }

    @Override
    public void handleMessage(Message message) {
        // Both branches call stopSelf, so any what value, zero or otherwise, stops the service.
        switch (message.what) {
            case 0:
                this.service.stopSelf();
                break;
            default:
                this.service.stopSelf();
                break;
        }
        super.handleMessage(message);
    }
}
