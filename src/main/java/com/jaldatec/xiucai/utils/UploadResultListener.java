package com.jaldatec.xiucai.utils;

import org.json.JSONObject;

import com.b.a.a.g;
import com.b.a.b.l;

/**
 * Status 200 means success. Anything else reports failure, with info.a as the status and info.d as
 * the message.
 */
final class UploadResultListener implements l {

	final  ResultCallback callback;
	
	UploadResultListener(ResultCallback callback) {
		this.callback = callback;
	}

	@Override
	public void a(String key, g info, JSONObject response) {
		System.out.println("debug:info = " + info + ",response = " + response);
		if(info != null && info.a == 200) {
			if(callback != null) {
				callback.onSuccess();
			}
		} else {
			if(callback != null) {
				if(info != null) {
					callback.onFailure(info.a, info.d);
				} else {
					callback.onFailure(-1, null);
				}
			}
		}
	}

}
