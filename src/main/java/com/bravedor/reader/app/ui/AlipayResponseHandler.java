/*
 * Turns the server's order-creation reply into an Alipay query string and hands it to
 * ChargeActivity.queryOrder. The JSON must carry Success true and a data object, which
 * PayParams.fillFrom reads and buildQuery serialises. Any Message.Content text is toasted
 * afterwards, even on success. onStart and onFinish bracket the request with the activity's
 * loading indicator.
 */
package com.bravedor.reader.app.ui;

import android.util.Log;

import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.util.PayParams;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the server reply that creates an Alipay order. It passes the built query string to
 * queryOrder, which starts the Alipay payment.
 */
class AlipayResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

	final ChargeActivity chargeActivity;

	AlipayResponseHandler(ChargeActivity chargeActivity) {
		this.chargeActivity = chargeActivity;
	}

	@Override
	public void onSuccess(int statCode, Header[] header, String content) {
		String errorMsg = null;
		if (content == null) {
			chargeActivity.showToast("订单生成失败");
		} else {
			Log.i("VVVV", "支付宝服务器返回字符串：" + content);
			try {
				JSONObject e = new JSONObject(content);
				// optBoolean yields false when Success is absent or not a boolean, so such replies
				// start no payment.
				boolean isSuccess = e.optBoolean("Success");
				JSONObject jsonErr = e.optJSONObject("Message");
				if (jsonErr != null) {
					errorMsg = jsonErr.optString("Content");
				}
				if (isSuccess) {
					// getJSONObject throws when data is missing; the catch then replaces any
					// server message with the parse-failure text.
					JSONObject data = e.getJSONObject("data");

					PayParams orderInfo = (new PayParams())
							.fillFrom(data);

					Log.i("VVVV", "支付宝参数：" + orderInfo.toString());

					chargeActivity.queryOrder(orderInfo.buildQuery());
				}
			} catch (JSONException jsonEx) {
				jsonEx.printStackTrace();
				errorMsg = "解析失败";
			}
			// 有提示信息则显示
			if (AppUtils.isNotEmpty((CharSequence) errorMsg)) {
				chargeActivity.showToast(errorMsg);
			}
		}
	}

	@Override
	public void onFailure(int statCode, Header[] header, String arrayOfByte,
			Throwable e) {
		chargeActivity.showToast("订单生成失败");
	}

	@Override
	public void onStart() {
		super.onStart();
		chargeActivity.showLoading();
	}

	@Override
	public void onFinish() {
		super.onFinish();
		chargeActivity.dismissProgress();
	}

}
