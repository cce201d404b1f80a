package com.jaldatec.xiucai.utils;

import android.os.Environment;

import com.b.a.b.l;
import com.b.a.b.n;
import com.b.a.b.p;

public class ImageUploader
{
	public static String bucketName = "<Your bucket Name in the web>";
	private static String tempFileName = "temp.jpg";
	public static String token = "";
	public static String domain = "";
	/**
	 * Resolved once, when the class loads.
	 */
	private final static String tempFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + tempFileName;
	private static ImageUploader instance = null;
	private static n uploader = new n();

	/**
	 * A null token reports status -1 to the callback and uploads nothing. Otherwise progress and
	 * result reach the callback through the two listener wrappers.
	 */
	public static void upload(String path, final ResultCallback callback) {
		if(token == null) {
			if(callback != null) {
				callback.onFailure(-1, "token is null");
			}
		} else {
			p opt = new p(null, null, false,new UploadProgressListener(callback), null);
			l listener = new UploadResultListener(callback);
			uploader.a(path, domain, token, listener, opt);
		}
		
	}

}
