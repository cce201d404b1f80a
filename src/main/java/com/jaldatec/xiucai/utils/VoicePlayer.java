/*
 * Plays a voice message from a URL through one shared MediaPlayer, showing a progress bar beside
 * the message text while it loads. play sets the data source only when no player exists and
 * prepares asynchronously. VoicePreparedListener then starts playback, and
 * VoicePlayCompletionListener resets the countdown. release stops and frees the player and also
 * drops the singleton, so the next getInstance builds a new one.
 */
package com.jaldatec.xiucai.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaldatec.xiucai.R;

import java.io.IOException;

public class VoicePlayer {

    private static VoicePlayer instance = null;
    /**
     * Set only when getInstance creates the instance; later contexts, including play's context
     * parameter, are ignored.
     */
    private static Context context;

    MediaPlayer mediaPlayer;

    private VoicePlayer() {
    }

    public static VoicePlayer getInstance(Context pContext) {
        if (instance == null) {
            context = pContext;
            instance = new VoicePlayer();
        }
        return instance;
    }

    /**
     * 播放语音
     */
    public void play(String fileRemoteUrl, int voiceChatMessagePosition, final TextView holder, final Handler h, final Context context) {

        if (CommonUtils.isEmpty(fileRemoteUrl)) return;

        showLoading(holder);

        if (mediaPlayer == null) {
            try {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(VoicePlayer.context, Uri.parse(fileRemoteUrl));
            } catch (IOException e) {
                e.printStackTrace();
                // If the data source is rejected, frees the new player and clears the loading
                // state.
                release();
                hideLoading(holder);
                return;
            }
        }

        AudioManager audioManager = (AudioManager) VoicePlayer.context.getSystemService(Context.AUDIO_SERVICE);
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // Plays through the loudspeaker in normal audio mode.
        audioManager.setSpeakerphoneOn(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        mediaPlayer.setOnCompletionListener(new VoicePlayCompletionListener(this, voiceChatMessagePosition, holder));
        mediaPlayer.setOnPreparedListener(new VoicePreparedListener(this, holder, voiceChatMessagePosition, h));

        try {
            // An already prepared or playing player throws IllegalStateException here.
            mediaPlayer.prepareAsync();
        } catch (IllegalStateException e) {
            // 为release掉的mediaplay重新设置参数
            release();
            // release has cleared the player, so this retry builds a new one for fileRemoteUrl;
            // the singleton is also cleared, so this object keeps playing while the next
            // getInstance returns a fresh one.
            play(fileRemoteUrl, voiceChatMessagePosition, holder, h, VoicePlayer.context);
        }
    }

    /**
     * 释放播放器
     */
    public void release() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        instance = null;
    }

    private void showLoading(TextView textView) {
        // The parent must hold the progress bar pb_voice_player_loading; the container stays
        // unclickable until hideLoading runs.
        View containerView = (View) textView.getParent();
        if (containerView != null) {
            ProgressBar pbLoading = (ProgressBar) containerView.findViewById(R.id.pb_voice_player_loading);
            pbLoading.setVisibility(View.VISIBLE);
            containerView.setClickable(false);
        }
    }

    public void hideLoading(TextView textView) {
        // A null view is ignored.
        if (textView == null) return;
        View containerView = (View) textView.getParent();
        if (containerView != null) {
            ProgressBar pbLoading = (ProgressBar) containerView.findViewById(R.id.pb_voice_player_loading);
            pbLoading.setVisibility(View.GONE);
            containerView.setClickable(true);
        }
    }

}
