/*
 * Turns upload progress from a fraction into a whole percent for a ResultCallback.
 */
package com.jaldatec.xiucai.utils;

import com.qiniu.android.storage.UpProgressHandler;

final class UploadProgressListener implements UpProgressHandler {
	
	final ResultCallback callback;

	UploadProgressListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void progress(String key, double percent) {
		if(callback != null) {
			// intValue truncates, e.g. 0.456 becomes 45.6 and then 45; a null callback is ignored.
			callback.onProgress(new Double(100 * percent).intValue());
		}
	}

}
