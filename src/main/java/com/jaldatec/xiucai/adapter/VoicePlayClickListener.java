package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.VoiceCountdown;
import com.jaldatec.xiucai.utils.VoicePlayer;

/**
 * Starts voice playback for the feed at the index stored in the view's tag.
 */
class VoicePlayClickListener implements View.OnClickListener {
    final String voiceId;
    final FeedAdapter owner;

    VoicePlayClickListener(FeedAdapter owner, String voiceId) {
        this.owner = owner;
        this.voiceId = voiceId;
    }

    @Override
    public void onClick(final View view) {
        final int index=(Integer) view.getTag();

        // Switching to a different voice releases the player and zeroes playState. The same
        // voice keeps both. lastVoiceUrl must be non-null.
        if (!owner.lastVoiceUrl.equals(voiceId)) {
            VoicePlayer.getInstance(owner.context).release();
            FeedAdapter.playState=0;
        }

        FeedAdapter.playingView = (TextView) view.findViewById(R.id.tv_voice_second);
        // voicePlaying records whether this tap hit the view that is already playing.
        if (view == owner.currentView) {
            owner.voicePlaying = true;
        } else {
            owner.currentView = view;
            owner.voicePlaying = false;
        }

        // voicelen must be an integer string, or parseInt throws.
        FeedAdapter.playingPosition = Integer.parseInt(owner.feeds.get(index).voicelen);

        VoiceCountdown.getInstance(FeedAdapter.playingPosition, FeedAdapter.playingView).reset();
        owner.playVoice(voiceId, FeedAdapter.playingPosition);
    }
}
