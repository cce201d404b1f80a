// Stand-in for Qiniu ResponseInfo (com.qiniu.android.http): an upload's HTTP status (statusCode; -1 when no reply came) and error.
package com.qiniu.android.http;

public class ResponseInfo {

	public final int statusCode;
	public final String error;

	public ResponseInfo(int statusCode, String error) {
		this.statusCode = statusCode;
		this.error = error;
	}

	@Override
	public String toString() {
		return "{statusCode:" + statusCode + ", error:" + error + "}";
	}
}
