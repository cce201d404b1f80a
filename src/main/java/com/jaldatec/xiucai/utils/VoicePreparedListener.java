/*
 * Starts playback once the shared MediaPlayer is prepared. It hides the loading indicator, starts
 * the player and the countdown for the message position, and then posts the player to the caller's
 * handler.
 */
package com.jaldatec.xiucai.utils;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

class VoicePreparedListener implements MediaPlayer.OnPreparedListener {
    final VoicePlayer player;
    final TextView view;
    final int position;
    final Handler handler;

    VoicePreparedListener(VoicePlayer player, TextView view, int position, Handler handler) {
        this.player = player;
        this.view = view;
        this.position = position;
        this.handler = handler;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        Log.e("~~~~~~~~~~~~~~~", "setOnPreparedListener");
        player.hideLoading(view);
        player.mediaPlayer.start();
        VoiceCountdown.getInstance(position, view).start();
        // The message keeps the default what of 0 and carries the playing MediaPlayer as obj.
        Message msg = handler.obtainMessage();
        msg.obj = player.mediaPlayer;
        handler.sendMessage(msg);
    }
}
