/*
 * Uploads a local file with one shared UploadManager, using the public static token and domain as
 * they stand at call time. Progress is passed to the ResultCallback through UploadProgressListener
 * and the final outcome through UploadResultListener.
 */
package com.jaldatec.xiucai.utils;

import android.os.Environment;

import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

public class ImageUploader
{
	public static String bucketName = "<Your bucket Name in the web>";
	private static String tempFileName = "temp.jpg";
	public static String token = "";
	public static String domain = "";
	private final static String tempFilePath = Environment.getExternalStorageDirectory().getPath() + "/" + tempFileName;
	private static ImageUploader instance = null;
	private static UploadManager uploader = new UploadManager();

	public static void upload(String path, final ResultCallback callback) {
		// Only a null token fails at once, with status -1; an empty token goes on to the upload.
		if(token == null) {
			if(callback != null) {
				callback.onFailure(-1, "token is null");
			}
		} else {
			// The only custom option is the progress handler, which wraps the caller's callback.
			UploadOptions opt = new UploadOptions(null, null, false,new UploadProgressListener(callback), null);
			UpCompletionHandler listener = new UploadResultListener(callback);
			uploader.put(path, domain, token, listener, opt);
		}
		
	}

}
