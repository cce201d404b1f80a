// Stand-in for xUtils 2.x HttpRequest: only its HttpMethod enum, the request methods HttpUtils.send and download use.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		POST, GET
	}
}
