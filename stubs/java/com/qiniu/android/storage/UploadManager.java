// Stand-in for Qiniu UploadManager (com.qiniu.android.storage): put posts the file (fields file, key, token) to the server stand-in's /qiniu/upload (standin.server, default http://127.0.0.1:8089).
package com.qiniu.android.storage;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class UploadManager {

	/**
	 * Every upload here is a single multipart POST, whereas Qiniu's UploadManager uploads large
	 * files in resumable chunks. The options' params, MIME type, CRC check and cancellation signal
	 * have no effect here.
	 */
	public void put(String file, final String key, String token, final UpCompletionHandler complete, final UploadOptions options) {
		RequestParams params = new RequestParams();
		params.addBodyParameter("file", new File(file));
		params.addBodyParameter("key", key);
		params.addBodyParameter("token", token);
		// HttpUtils sends this to standin.server instead when that is set.
		new HttpUtils(60000).send(HttpRequest.HttpMethod.POST, "http://127.0.0.1:8089/qiniu/upload", params, new RequestCallBack<String>() {
			@Override
			public void onLoading(long total, long current, boolean isUploading) {
				if (options != null && options.progress != null && total > 0) {
					options.progress.progress(key, (double) current / total);
				}
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				JSONObject response;
				try {
					response = new JSONObject(info.result);
				} catch (JSONException e) {
					response = null;
				}
				complete.complete(key, new com.qiniu.android.http.ResponseInfo(info.statusCode, null), response);
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				complete.complete(key, new com.qiniu.android.http.ResponseInfo(error.getExceptionCode() == 0 ? -1 : error.getExceptionCode(), msg), null);
			}
		});
	}
}
