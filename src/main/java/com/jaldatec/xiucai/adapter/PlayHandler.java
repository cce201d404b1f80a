package com.jaldatec.xiucai.adapter;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

/**
 * Receives the MediaPlayer that VoicePlayer created for FindCircleAdapter's voice clip.
 */
class PlayHandler extends Handler {
	final FindCircleAdapter adapter;

	PlayHandler(FindCircleAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		FindCircleAdapter.mediaPlayer = (MediaPlayer) msg.obj;
	}
}
