/*
 * Plays the voice clip whose URL was fixed at construction by calling the activity's playVoice;
 * voicelen is read from the activity at click time, not at construction.
 */
package com.jaldatec.xiucai.activity;

import android.view.View;

class VoicePlayClickListener implements View.OnClickListener
{
    final FeedDetailCallback callback;
    final String voiceUrl;

    @Override
    public void onClick(View view)
    {
        callback.activity.playVoice(voiceUrl, callback.activity.voicelen);
    }

    VoicePlayClickListener(FeedDetailCallback callback, String voiceUrl)
    {
        this.callback = callback;
        this.voiceUrl = voiceUrl;
    }
}
