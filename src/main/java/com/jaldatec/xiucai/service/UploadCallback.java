/*
 * Forwards xUtils upload progress and results to the Handler given to ApiRequest.uploadFiles.
 */
package com.jaldatec.xiucai.service;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class UploadCallback extends RequestCallBack<String> {
	
	final Handler handler;
	
	UploadCallback(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Progress goes out as code 999 with the byte counts as floats, e.g. a total of 2048
		// becomes 2048.0.
		Message msg = Message.obtain();
		Bundle datas = new Bundle();
		datas.putFloat("total", Float.parseFloat(total + ""));
		datas.putFloat("current", Float.parseFloat(current + ""));
		msg.setData(datas);
		msg.what = 999;
		handler.sendMessage(msg);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		// what stays 0 from Message.obtain, and the reply text goes in obj.
		Message msg = Message.obtain();
		msg.obj = responseInfo.result;
		handler.sendMessage(msg);
	}

	@Override
	public void onFailure(HttpException exception, String msg) {
		exception.printStackTrace();
		// Also code 0 but with obj null, so the result handler gets no reply text.
		Message smsg = Message.obtain();
		handler.sendMessage(smsg);
	}

}
