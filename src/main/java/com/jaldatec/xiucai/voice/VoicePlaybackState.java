package com.jaldatec.xiucai.voice;

import android.media.MediaPlayer;

/**
 * The voice clip playing right now, if any. Screens that start recording stop it first. The
 * screens read it under three names each (isPlaying/currentPlayListener, active/player,
 * playing/playback), so a playback is registered under all of them.
 */
public class VoicePlaybackState {
    public static boolean isPlaying, active, playing;
    public static VoicePlaybackState currentPlayListener, player, playback;

    private final MediaPlayer mediaPlayer;

    /** Registers mediaPlayer as the clip now playing. */
    public VoicePlaybackState(MediaPlayer mediaPlayer) {
        this.mediaPlayer = mediaPlayer;
        isPlaying = active = playing = true;
        currentPlayListener = player = playback = this;
    }

    public void stop() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        isPlaying = active = playing = false;
        currentPlayListener = player = playback = null;
    }

    public void stopPlayVoice() {
        stop();
    }
}
