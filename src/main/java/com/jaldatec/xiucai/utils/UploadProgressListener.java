package com.jaldatec.xiucai.utils;

import com.b.a.b.m_2;

final class UploadProgressListener implements m_2 {
	
	final ResultCallback callback;

	UploadProgressListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(String key, double percent) {
		if(callback != null) {
			// The fraction becomes a truncated whole percent, e.g. 0.456 gives 45.
			callback.onProgress(new Double(100 * percent).intValue());
		}
	}

}
