// Stand-in for the Alipay SDK's PayTask: no payment can be made here, so every payment answers "cancelled" (6001), unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	/** Test hook, set only by tests: pay then returns this result string instead. */
	public static String resultForTests;

	public PayTask(Activity activity) {
	}

	/** Blocks like the SDK's; answers in the SDK's "resultStatus={..};memo={..};result={..}" form. */
	public String pay(String orderInfo) {
		if (resultForTests != null) {
			return resultForTests;
		}
		return "resultStatus={6001};memo={用户中途取消支付操作};result={}";
	}
}
