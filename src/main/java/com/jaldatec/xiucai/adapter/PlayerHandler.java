/*
 * Receives the MediaPlayer that VoicePlayer delivers in a message's obj and stores it in the
 * static CommentAdapter.player, which playVoice then controls.
 */
package com.jaldatec.xiucai.adapter;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

class PlayerHandler extends Handler {

	final CommentAdapter adapter;

	PlayerHandler(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		CommentAdapter.player = (MediaPlayer) msg.obj;
	}

}
