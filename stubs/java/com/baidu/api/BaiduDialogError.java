// Stand-in for the Baidu OAuth SDK's BaiduDialogError.
package com.baidu.api;

public class BaiduDialogError extends Throwable {

	public BaiduDialogError(String message) {
		super(message);
	}
}
