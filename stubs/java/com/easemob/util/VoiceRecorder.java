// Stand-in for Easemob chat 2.x: records a voice clip as an AMR file in PathUtil's voice folder; with no microphone here the clip is silence of the recorded length.
package com.easemob.util;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class VoiceRecorder {
	private static final byte[] AMR_HEADER = "#!AMR\n".getBytes();
	private static final byte AMR_NO_DATA_FRAME = 0x7C; // one 20 ms frame without speech
	private final Handler handler;
	private boolean recording;
	private long startTime;
	private String voiceFilePath;

	/** While recording, an amplitude level (0 to 13; 0 = silence) goes to handler as Message.what every 100 ms. */
	private final Runnable amplitudeTicker = new Runnable() {
		public void run() {
			if (recording) {
				handler.sendEmptyMessage(0);
				handler.postDelayed(this, 100);
			}
		}
	};

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/** Starts a clip named fileName + time + ".amr"; returns its path, or null if the file can't be written. */
	public String startRecording(String appKey, String fileName, Context context) {
		File file = new File(PathUtil.getInstance().getVoicePath(), fileName + System.currentTimeMillis() + ".amr");
		if (!write(file, 0)) {
			voiceFilePath = null;
			return null;
		}
		voiceFilePath = file.getAbsolutePath();
		startTime = SystemClock.elapsedRealtime();
		recording = true;
		handler.post(amplitudeTicker);
		return voiceFilePath;
	}

	/** Stops and returns the clip's length in seconds. */
	public int stopRecoding() {
		if (!recording) {
			return 0;
		}
		recording = false;
		handler.removeCallbacks(amplitudeTicker);
		long millis = SystemClock.elapsedRealtime() - startTime;
		write(new File(voiceFilePath), (int) (millis / 20));
		return (int) (millis / 1000);
	}

	public String getVoiceFilePath() {
		return voiceFilePath;
	}

	private static boolean write(File file, int frames) {
		try {
			FileOutputStream out = new FileOutputStream(file);
			out.write(AMR_HEADER);
			byte[] body = new byte[frames];
			java.util.Arrays.fill(body, AMR_NO_DATA_FRAME);
			out.write(body);
			out.close();
			return true;
		} catch (IOException e) {
			EMLog.d("VoiceRecorder", "cannot write " + file + ": " + e);
			return false;
		}
	}
}
