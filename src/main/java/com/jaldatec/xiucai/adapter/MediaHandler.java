/*
 * Receives the MediaPlayer that the voice player sends back as the message object and stores it in
 * FeedAdapter2's static field for playVoice.
 */
package com.jaldatec.xiucai.adapter;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

class MediaHandler extends Handler {
    final FeedAdapter2 adapter;

    MediaHandler(FeedAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void handleMessage(Message msg) {
        FeedAdapter2.mediaPlayer = (MediaPlayer) msg.obj;
    }
}
