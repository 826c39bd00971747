/*
 * Bridges the WeChat SDK and the app. registerApp builds the shared static api, sendAuthRequest
 * asks WeChat for a login authorization, and WeChat later starts this activity. The activity
 * passes its intent to api.handleIntent so the SDK calls onReq or onResp, shows nothing, and
 * finishes after each callback.
 */
package com.bravedor.reader.wxapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调入口：持有微信API，发起授权登录；收到授权码后以广播（extra "code"）交给登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	public static final String APP_ID = "YOUR_WECHAT_APP_ID";

	/**
	 * Action of the broadcast that carries the authorization code.
	 */
	public static final String ACTION_AUTH_CODE = "com.bravedor.reader.WX_AUTH_CODE";

	/**
	 * Set only by registerApp; sendAuthRequest, onCreate and onNewIntent all dereference it, so
	 * registerApp must run first.
	 */
	public static IWXAPI api;

	public static void registerApp(Context context) {
		api = WXAPIFactory.createWXAPI(context, APP_ID, true);
		api.registerApp(APP_ID);
	}

	public static void sendAuthRequest() {
		SendAuth.Req req = new SendAuth.Req();
		req.scope = "snsapi_userinfo";
		req.state = "reader_login";
		api.sendReq(req);
	}

	public static void requestAuth() {
		sendAuthRequest();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest callback.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		// Requests coming from WeChat are not handled; the activity just closes.
		finish();
	}

	/**
	 * Every authorization answer is broadcast so the login page can end its wait; the "code" extra
	 * is there only when the user granted it.
	 */
	@Override
	public void onResp(BaseResp resp) {
		if (resp instanceof SendAuth.Resp) {
			Intent intent = new Intent(ACTION_AUTH_CODE);
			if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
				intent.putExtra("code", ((SendAuth.Resp) resp).code);
			}
			sendBroadcast(intent);
		}
		finish();
	}
}
