/*
 * Plays a feed's voice clip when its view is tapped. It keeps shared play state on the adapter and
 * on static FindCircleAdapter fields, resets a countdown bound to the clip's text view, then
 * starts playback through the adapter.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.VoiceCountdown;
import com.jaldatec.xiucai.utils.VoicePlayer;

class VoiceClickListener implements View.OnClickListener {
    final FindCircleAdapter adapter;
    final String voiceId;
    
    VoiceClickListener(FindCircleAdapter findCircleAdapter,
            String voiceId) {
        adapter = findCircleAdapter;
        this.voiceId = voiceId;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be an Integer row index into adapter.feeds.
        int position = (Integer) v.getTag();

        // Switching to a different clip releases the player and resets playState to 0; tapping the
        // same clip keeps the current player.
        if (!adapter.lastVoiceUrl.equals(voiceId)) {

            VoicePlayer.getInstance(adapter.context).release();
            FindCircleAdapter.playState = 0;
        }
        FindCircleAdapter.playingView = (TextView) v
                .findViewById(R.id.tv_voice_text);
        // voicePlaying is true only when the same view is tapped again; a new view becomes
        // shareView with voicePlaying false.
        if (v == adapter.shareView) {
            adapter.voicePlaying = true;
        } else {
            adapter.shareView = v;
            adapter.voicePlaying = false;
        }
        // The clip length is stored in playingPosition, so a voicelen of "15" gives 15; a
        // non-numeric value throws NumberFormatException.
        FindCircleAdapter.playingPosition = Integer.parseInt(adapter.feeds
                .get(position).voicelen);
        VoiceCountdown vc = VoiceCountdown.getInstance(
                FindCircleAdapter.playingPosition, FindCircleAdapter.playingView);
        // The countdown is reset before playVoice starts.
        vc.reset();
        adapter.playVoice(voiceId, FindCircleAdapter.playingPosition);
    }
}
