package com.jaldatec.xiucai.utils;

import org.json.JSONObject;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

/**
 * Status 200 means success. Anything else reports failure, with info.statusCode as the status and info.error as
 * the message.
 */
final class UploadResultListener implements UpCompletionHandler {

	final  ResultCallback callback;
	
	UploadResultListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void complete(String key, ResponseInfo info, JSONObject response) {
		System.out.println("debug:info = " + info + ",response = " + response);
		if(info != null && info.statusCode == 200) {
			if(callback != null) {
				callback.onSuccess();
			}
		} else {
			if(callback != null) {
				if(info != null) {
					callback.onFailure(info.statusCode, info.error);
				} else {
					callback.onFailure(-1, null);
				}
			}
		}
	}

}
