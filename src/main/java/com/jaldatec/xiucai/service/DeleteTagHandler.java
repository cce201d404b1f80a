/*
 * Stops DeleteTagService on any reply, success or failure, so the service stops after the first
 * reply.
 */
package com.jaldatec.xiucai.service;

import android.os.Handler;
import android.os.Message;

class DeleteTagHandler extends Handler {
    final DeleteTagService service;

    DeleteTagHandler(DeleteTagService deletetagservice) {
        service = deletetagservice;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        service.stopSelf();
    }
}
