/*
 * Handles taps on a row's voice footer. It checks whether the clicked URL and view match the
 * previous click, publishes the label and duration in FeedAdapter2's static fields, and hands off
 * to playVoice. The footer's Integer tag, set in getView, gives the feed position.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.VoiceCountdown;
import com.jaldatec.xiucai.utils.VoicePlayer;

class VoiceClickListener3 implements View.OnClickListener {
    final FeedAdapter2 adapter;
    final String pathToVoice;

    VoiceClickListener3(FeedAdapter2 adapter, String str) {
        this.adapter = adapter;
        this.pathToVoice = str;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag();
        // a different voice: stop the current one and start over
        if (!this.adapter.playingUrl.equals(this.pathToVoice)) {
            // Resetting playState to 0 makes playVoice load the new URL instead of resuming the
            // old one.
            VoicePlayer.getInstance(this.adapter.context).release();
            FeedAdapter2.playState = 0;
        }
        // Must be set before playVoice, which reads it as the label to count down on.
        FeedAdapter2.playingVoiceView = (TextView) v.findViewById(R.id.tv_voice_second);
        if (v == this.adapter.lastClickedView) {
            this.adapter.samePlayer = true;
        } else {
            this.adapter.lastClickedView = v;
            this.adapter.samePlayer = false;
        }
        // voicelen must be a decimal integer string, or parseInt throws NumberFormatException.
        FeedAdapter2.playingDuration = Integer.parseInt(this.adapter.feedList.get(position).voicelen);
        // The clicked label's countdown is reset before playVoice decides whether to start it.
        VoiceCountdown.getInstance(FeedAdapter2.playingDuration, FeedAdapter2.playingVoiceView).reset();
        this.adapter.playVoice(this.pathToVoice, FeedAdapter2.playingDuration);
    }
}
