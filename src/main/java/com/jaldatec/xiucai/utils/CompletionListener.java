/*
 * When playback finishes, clears the manager's handler queues and VideoView reference, then
 * finishes the manager's context, which must be an Activity or the cast throws.
 */
package com.jaldatec.xiucai.utils;

import android.app.Activity;
import android.media.MediaPlayer;

class CompletionListener implements MediaPlayer.OnCompletionListener {

    public void onCompletion(MediaPlayer mediaplayer) {
        outer.release();
        Activity activity = (Activity) outer.context;
        if (activity != null)
            activity.finish();
    }

    CompletionListener(VideoPlayerManager manager) {
    	outer = manager;
    }

    final VideoPlayerManager outer;
}
