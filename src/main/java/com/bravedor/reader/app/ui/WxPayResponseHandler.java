/*
 * Turns the server's order reply into a WeChat PayReq and sends it through WXEntryActivity.api.
 * When Success is true, the data object must hold partnerid, prepayid, noncestr, timestamp and
 * sign. Any Message.Content text is toasted afterwards. onStart and onFinish bracket the request
 * with the activity's loading indicator.
 */
package com.bravedor.reader.app.ui;

import android.util.Log;

import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.wxapi.WXEntryActivity;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WxPayResponseHandler extends com.loopj.android.http.TextHttpResponseHandler {

	final ChargeActivity chargeActivity;

	WxPayResponseHandler(ChargeActivity chargeActivity){
		this.chargeActivity = chargeActivity;
	}

	@Override
	public void onSuccess(int statusCode, Header[] headers, String content) {
		String errorMsg = null;
		if (content == null) {
			chargeActivity.showToast("订单生成失败");
		} else {
			Log.i("VVVV", "微信服务器返回字符串：" + content);
			try {
				JSONObject json = new JSONObject(content);
				// A missing or non-boolean Success reads as false, so no payment request is sent.
				boolean isSuccess = json.optBoolean("Success");
				JSONObject e = json.optJSONObject("Message");
				if (e != null) {
					errorMsg = e.optString("Content");
				}

				if (isSuccess) {
					JSONObject data = json.getJSONObject("data");
					com.tencent.mm.sdk.modelpay.PayReq req = new com.tencent.mm.sdk.modelpay.PayReq();

					// getString throws for any absent field before the request is sent; the catch
					// then shows the parse-failure text.
					String partnerId = data.getString("partnerid");
					String prepayId = data.getString("prepayid");
					String nonceStr = data.getString("noncestr");
					String timeStamp = data.getString("timestamp");
					String sign = data.getString("sign");

					req.appId = "YOUR_WECHAT_APP_ID";
					req.partnerId = partnerId;
					req.prepayId = prepayId;
					// packageValue is a fixed value, not taken from the reply.
					req.packageValue = "Sign=WXPay";
					req.nonceStr = nonceStr;
					req.timeStamp = timeStamp;
					req.sign = sign;

					WXEntryActivity.api.sendReq(req);
				}
			} catch (JSONException e) {
				e.printStackTrace();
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
