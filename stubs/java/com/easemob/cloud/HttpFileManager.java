// Stand-in for Easemob chat 2.x: downloads a chat file by HTTP GET (to the server stand-in when standin.server is set) into a local file.
package com.easemob.cloud;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

public class HttpFileManager {
	final Context context;
	final String storageUrl;

	public HttpFileManager(Context context, String storageUrl) {
		this.context = context;
		this.storageUrl = storageUrl;
	}

	/** Runs on the calling thread; appKey is not needed by the server stand-in. */
	public void downloadFile(String remoteUrl, String localPath, String appKey, Map<String, String> headers, CloudOperationCallback callback) {
		File file = new File(localPath);
		try {
			URL url = new URL(remoteUrl);
			String server = System.getProperty("standin.server");
			if (server != null && server.length() > 0) {
				url = new URL(server.replaceAll("/+$", "") + url.getFile());
			}
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(30000);
			if (headers != null) {
				for (Map.Entry<String, String> e : headers.entrySet()) {
					conn.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				callback.onError("HTTP " + conn.getResponseCode());
				return;
			}
			long total = conn.getContentLength();
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			long done = 0;
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
				done += n;
				if (total > 0) {
					callback.onProgress((int) (done * 100 / total));
				}
			}
			out.close();
			in.close();
			callback.onSuccess(localPath);
		} catch (Exception e) {
			callback.onError(String.valueOf(e.getMessage()));
		}
	}
}
