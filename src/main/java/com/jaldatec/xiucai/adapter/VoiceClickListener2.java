/*
 * Click handler on a comment's voice layout that sets CommentAdapter's shared playback state and
 * then calls playVoice. A URL different from playingUrl releases VoicePlayer and resets playState,
 * so playVoice starts fresh. Tapping the same view again marks the adapter resumable, so playVoice
 * toggles pause and resume.
 */
package com.jaldatec.xiucai.adapter;

import android.view.View;
import android.widget.TextView;

import com.jaldatec.xiucai.R;
import com.jaldatec.xiucai.utils.VoiceCountdown;
import com.jaldatec.xiucai.utils.VoicePlayer;

class VoiceClickListener2 implements View.OnClickListener {

	final String voiceUrl;
	final CommentAdapter adapter;

	VoiceClickListener2(CommentAdapter adapter, String voiceUrl) {
		this.adapter = adapter;
		this.voiceUrl = voiceUrl;
	}

	public void onClick(View v) {
		// The tag is the row position set in getView; it indexes comments to read voicelen, which
		// must parse as an int.
		int position = (Integer) v.getTag();
		if (!adapter.playingUrl.equals(voiceUrl)) {
			VoicePlayer.getInstance(adapter.activity).release();
			adapter.playState = 0;
		}
		adapter.currentVoiceLabel = (TextView) v
				.findViewById(R.id.voice_length_text);
		if (v == adapter.lastVoiceView) {
			adapter.resumable = true;
		} else {
			adapter.lastVoiceView = v;
			adapter.resumable = false;
		}
		adapter.currentVoiceLength = Integer.parseInt(adapter.comments
				.get(position).voicelen);
		// The tapped label's countdown is reset before playVoice may start it again.
		VoiceCountdown.getInstance(adapter.currentVoiceLength,
				adapter.currentVoiceLabel).reset();
		adapter.playVoice(voiceUrl, adapter.currentVoiceLength);

	}

}
