/*
 * Passes MediaPlayer buffering updates to a VideoPlayerManager. It sets the seek bar's secondary
 * progress and bufferPercent, then computes playback progress on the seek bar's scale. It posts
 * both values to messageHandler, whose PlayerMessageHandler shows or hides the loading dialog.
 */
package com.jaldatec.xiucai.utils;

import android.media.MediaPlayer;
import android.os.Message;
import android.util.Log;

class BufferingUpdateListener implements MediaPlayer.OnBufferingUpdateListener {

    public void onBufferingUpdate(MediaPlayer mediaplayer, int percent) {
        try {
            outer.progressBar.setSecondaryProgress(percent);
            outer.bufferPercent = percent;
            // Scales position to the bar's maximum: with a max of 100, a position of 30000 ms and
            // a duration of 120000 ms, the result is 25.
            int currentProgress = (outer.progressBar.getMax()
                * mediaplayer.getCurrentPosition()) / mediaplayer.getDuration();
            System.out.println((new StringBuilder(String.valueOf(mediaplayer.getCurrentPosition())))
                .append("   ").append(mediaplayer.getDuration())
                .toString());
            Log.e("onBufferingUpdate", (new StringBuilder("load:")).append(percent).append("%__play:")
                .append(currentProgress).append("%").toString());
            // what carries the position in ms, arg1 the scaled playback progress and arg2 the
            // buffered percent, which PlayerMessageHandler compares.
            Message message = outer.messageHandler.obtainMessage(mediaplayer
                .getCurrentPosition(), currentProgress, percent);
            outer.messageHandler.sendMessage(message);
        } catch (Exception e) {
            Log.e("VideoPlayer", (new StringBuilder("error msg:")).append(e.getMessage())
                .toString());
        }
    }

    BufferingUpdateListener(VideoPlayerManager manager) {
    	outer = manager;
    }

    final VideoPlayerManager outer;
}
