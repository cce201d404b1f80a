/*
 * Resets the voice countdown for a message position and view when playback ends.
 */
package com.jaldatec.xiucai.utils;

import android.media.MediaPlayer;
import android.util.Log;
import android.widget.TextView;

class VoicePlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final VoicePlayer player;
    final int position;
    final TextView view;

    VoicePlayCompletionListener(VoicePlayer player, int position, TextView view) {
        this.player = player;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("~~~~~~~~~~~~~~~", "setOnCompletionListener");
        // Uses the same position and view that VoicePreparedListener used to start the countdown.
        VoiceCountdown.getInstance(position, view).reset();
    }
}
