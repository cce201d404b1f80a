/*
 * Handler that receives a MediaPlayer in each message's obj and stores it in the static
 * FeedAdapter.mediaPlayer. That field is shared by all adapter instances, and the message's what
 * code is ignored.
 */
package com.jaldatec.xiucai.adapter;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

class PlayerHandler2 extends Handler {
    final FeedAdapter owner;

    PlayerHandler2(FeedAdapter owner){
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        FeedAdapter.mediaPlayer = (MediaPlayer) msg.obj;
    }
}
