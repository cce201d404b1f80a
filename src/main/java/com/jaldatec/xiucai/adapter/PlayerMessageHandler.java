/*
 * Stores the MediaPlayer that VoicePlayer posts back in the adapter's static field, so later
 * playVoice calls can pause, resume or restart it.
 */
package com.jaldatec.xiucai.adapter;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

class PlayerMessageHandler extends Handler {
	final FeedListAdapter2 adapter;

	PlayerMessageHandler(FeedListAdapter2 adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message message) {
		FeedListAdapter2.mediaPlayer = (MediaPlayer) message.obj;
	}
}
