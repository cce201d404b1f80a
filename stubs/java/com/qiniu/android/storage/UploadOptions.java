// Stand-in for Qiniu UploadOptions (com.qiniu.android.storage): only the progress handler is used here.
package com.qiniu.android.storage;

import java.util.Map;

public class UploadOptions {

	final UpProgressHandler progress;

	public UploadOptions(Map<String, String> params, String mimeType, boolean checkCrc, UpProgressHandler progressHandler, Object cancellationSignal) {
		progress = progressHandler;
	}
}
