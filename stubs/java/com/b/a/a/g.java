// Stand-in for Qiniu ResponseInfo (obfuscated com.b.a.a.g): an upload's HTTP status (a; -1 when no reply came) and error (d).
package com.b.a.a;

public class g {

	public final int a;
	public final String d;

	public g(int statusCode, String error) {
		a = statusCode;
		d = error;
	}

	@Override
	public String toString() {
		return "{statusCode:" + a + ", error:" + d + "}";
	}
}
