// Stand-in for Easemob chat 2.x: the chat's image, voice and file folders under the app's external files dir (or /sdcard/easemob).
package com.easemob.util;

import android.content.Context;
import android.os.Environment;

import com.easemob.chat.EMChat;

import java.io.File;

public class PathUtil {
	private static final PathUtil instance = new PathUtil();

	public static PathUtil getInstance() {
		return instance;
	}

	private File dir(String name) {
		Context ctx = EMChat.getInstance().getAppContext();
		File base = ctx != null ? ctx.getExternalFilesDir(null) : null;
		if (base == null) {
			base = new File(Environment.getExternalStorageDirectory(), "easemob");
		}
		File dir = new File(base, name);
		dir.mkdirs();
		return dir;
	}

	public File getImagePath() {
		return dir("image");
	}

	public File getVoicePath() {
		return dir("voice");
	}

	public File getFilePath() {
		return dir("chat");
	}
}
