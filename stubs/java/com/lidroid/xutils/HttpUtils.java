// Stand-in for xUtils 2.x HttpUtils: real HTTP via HttpURLConnection on a worker thread (send, and download to a file), callbacks on the main thread; System property standin.server redirects every request there, path and query kept.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpEntity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {

	private final int timeout;

	public HttpUtils() {
		this(15000);
	}

	public HttpUtils(int connTimeout) {
		timeout = connTimeout;
	}

	public <T> void send(HttpRequest.HttpMethod method, String url, RequestParams params, RequestCallBack<T> callBack) {
		request(method, url, params, callBack, null);
	}

	/** GETs url into the file target; the callback's result is that file. */
	public void download(String url, String target, RequestCallBack<File> callBack) {
		request(HttpRequest.HttpMethod.GET, url, null, callBack, new File(target));
	}

	@SuppressWarnings("unchecked")
	private <T> void request(final HttpRequest.HttpMethod method, final String url, final RequestParams params, final RequestCallBack<T> callBack, final File target) {
		final Handler main = new Handler(Looper.getMainLooper());
		main.post(() -> callBack.onStart());
		// Each request gets a new thread of its own, whereas xUtils runs requests on a shared
		// thread pool.
		new Thread(() -> {
			HttpURLConnection conn = null;
			try {
				URL u = new URL(url);
				String server = System.getProperty("standin.server");
				if (server != null && !server.isEmpty()) {
					u = new URL(server.replaceAll("/+$", "") + u.getFile());
				}
				conn = (HttpURLConnection) u.openConnection();
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
				conn.setRequestMethod(method.name());
				HttpEntity entity = params == null ? null : params.getEntity();
				if (entity != null) {
					conn.setDoOutput(true);
					if (entity.getContentType() != null) {
						conn.setRequestProperty("Content-Type", entity.getContentType().getValue());
					}
					final long total = entity.getContentLength();
					if (total >= 0) {
						conn.setFixedLengthStreamingMode(total);
					}
					OutputStream out = conn.getOutputStream();
					InputStream in = entity.getContent();
					byte[] buf = new byte[65536];
					long sent = 0;
					for (int n; (n = in.read(buf)) > 0; ) {
						out.write(buf, 0, n);
						sent += n;
						final long current = sent;
						// onLoading is posted after every buffer written, whereas xUtils throttles
						// these calls to the callback's rate, one second by default.
						main.post(() -> callBack.onLoading(total, current, true));
					}
					in.close();
					out.close();
				}
				final int code = conn.getResponseCode();
				final String reason = conn.getResponseMessage();
				final Object body = target != null && code < 300 ? save(conn.getInputStream(), target) : read(code >= 400 ? conn.getErrorStream() : conn.getInputStream());
				if (code < 300) {
					main.post(() -> callBack.onSuccess(new ResponseInfo<T>((T) body, code)));
				} else {
					main.post(() -> callBack.onFailure(new HttpException(code, reason), reason));
				}
			} catch (final IOException e) {
				main.post(() -> callBack.onFailure(new HttpException(e), e.getMessage()));
			} finally {
				if (conn != null) {
					conn.disconnect();
				}
			}
		}, "HttpUtils").start();
	}

	private static File save(InputStream in, File target) throws IOException {
		try (OutputStream out = new FileOutputStream(target)) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
		}
		in.close();
		return target;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		if (in != null) {
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				body.write(buf, 0, n);
			}
			in.close();
		}
		return body.toString("UTF-8");
	}
}
