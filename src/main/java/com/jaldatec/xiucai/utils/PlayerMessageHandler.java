/*
 * Shows or hides the manager's loading dialog from progress messages in which arg1 is playback
 * progress on the seek bar's scale and arg2 is the buffered percent. Comparing the two directly
 * treats them as the same scale, which holds when the seek bar's max is 100.
 */
package com.jaldatec.xiucai.utils;

import android.os.Handler;
import android.os.Message;

class PlayerMessageHandler extends Handler {

    public void handleMessage(Message message) {
        // When playback has caught up with the buffer, the dialog is shown only while nothing is
        // buffered yet and it is not already showing. It is dismissed again at once if the video
        // is playing.
        if (message.arg1 >= message.arg2) {
            if (outer.bufferPercent == 0 && outer.loadingDialog.isShowing() == false) {
                outer.showLoading();
                if (outer.videoView.isPlaying())
                    outer.hideLoading();
            }
        } else {
            outer.hideLoading();
        }
    }

    PlayerMessageHandler(VideoPlayerManager manager) {
    	super();
    	outer = manager;
    }

    final VideoPlayerManager outer;
}
