/*
 * Stores the MediaPlayer carried in a message's obj into the static detailPlayer, which every
 * FeedDetailAcitivity instance shares. Any what value is accepted.
 */
package com.jaldatec.xiucai.activity;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

class FeedDetailVoicePlayerHandler extends Handler {
    final FeedDetailAcitivity activity;

    FeedDetailVoicePlayerHandler(FeedDetailAcitivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // An obj that is not a MediaPlayer throws ClassCastException, and a null obj clears the
        // field.
        FeedDetailAcitivity.detailPlayer = (MediaPlayer)msg.obj;
    }
}
