// Stand-in for xUtils 2.x HttpRequest: only its HttpMethod enum, the request method HttpUtils.send uses.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
