// Stand-in for the Alipay SDK's PayTask: no payment can be made here, so every payment answers "cancelled" (6001), unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

	public PayTask(Activity activity) {
	}

	/** Blocks like the SDK's; answers in the SDK's "resultStatus={..};memo={..};result={..}" form. */
	public String pay(String orderInfo) {
		// orderInfo is ignored here; the SDK sends the order to Alipay for payment.
		return "resultStatus={6001};memo={用户中途取消支付操作};result={}";
	}
}
