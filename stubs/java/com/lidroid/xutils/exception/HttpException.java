// Stand-in for xUtils 2.x HttpException: a failed request, with its HTTP status (0 when no reply came).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {

	private final int exceptionCode;

	public HttpException(int exceptionCode, String detailMessage) {
		super(detailMessage);
		this.exceptionCode = exceptionCode;
	}

	public HttpException(Throwable cause) {
		super(cause);
		exceptionCode = 0;
	}

	public int getExceptionCode() {
		return exceptionCode;
	}
}
