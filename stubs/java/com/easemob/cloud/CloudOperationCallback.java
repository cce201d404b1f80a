// Stand-in for Easemob chat 2.x: progress and outcome of a file transfer.
package com.easemob.cloud;

public interface CloudOperationCallback {
	void onSuccess(String result);

	void onError(String msg);

	void onProgress(int progress);
}
