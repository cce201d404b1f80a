// Stand-in for Qiniu UpProgressHandler (com.qiniu.android.storage): told on the main thread the fraction of the file sent.
package com.qiniu.android.storage;

public interface UpProgressHandler {
	void progress(String key, double percent);
}
