// Stand-in for the Baidu OAuth SDK's BaiduDialog; only its listener interface is used.
package com.baidu.api;

import android.os.Bundle;

public final class BaiduDialog {

	private BaiduDialog() {
	}

	public interface BaiduDialogListener {

		void onComplete(Bundle values);

		void onBaiduException(BaiduException e);

		void onError(BaiduDialogError e);

		void onCancel();
	}
}
