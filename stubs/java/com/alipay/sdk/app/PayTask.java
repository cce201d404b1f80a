// Stand-in for Alipay PayTask: a billing stand-in that always answers unpaid (resultStatus 6001, cancelled); only tests may switch it to paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	private static volatile boolean paidForTests;

	/** For tests only: makes pay() answer paid. */
	public static void setPaidForTests(boolean paid) {
		paidForTests = paid;
	}

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		if (paidForTests) {
			return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
		}
		return "resultStatus={6001};memo={操作已经取消。};result={}";
	}
}
