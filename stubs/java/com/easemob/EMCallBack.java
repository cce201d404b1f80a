// Stand-in for Easemob chat 2.x: callback of the chat calls (login, send), called on a worker thread.
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
