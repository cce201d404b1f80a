/*
 * Reports upload outcomes: progress as a whole percent, success, or failure with a status code and
 * message.
 */
package com.jaldatec.xiucai.utils;

public interface ResultCallback {
	public void onSuccess();
	public void onProgress(int progress);
	public void onFailure(int status, String msg);
}
