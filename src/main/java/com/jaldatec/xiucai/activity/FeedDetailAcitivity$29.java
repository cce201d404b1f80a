package com.jaldatec.xiucai.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

class FeedDetailAcitivity$29 extends Handler {
    final FeedDetailAcitivity activity;

    FeedDetailAcitivity$29(FeedDetailAcitivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        FeedDetailAcitivity.detailPlayer = (MediaPlayer)msg.obj;
    }
}
