// Stand-in for the Baidu OAuth SDK's Baidu: no Baidu can be reached here, so every sign-in answers "cancelled".
package com.baidu.api;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Baidu {

	/** Test hook, set only by tests: a sign-in then completes with this token instead of being cancelled. */
	public static String accessTokenForTests;

	private final AccessTokenManager accessTokenManager = new AccessTokenManager();

	public Baidu(String clientId, Context context) {
	}

	/** Answers later on the main thread, as the SDK does once its sign-in dialog closes. */
	public void authorize(Activity activity, boolean isForceLogin, boolean isConfirmLogin,
			final BaiduDialog.BaiduDialogListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (accessTokenForTests != null) {
					accessTokenManager.setAccessToken(accessTokenForTests);
					Bundle values = new Bundle();
					values.putString("access_token", accessTokenForTests);
					listener.onComplete(values);
				} else {
					listener.onCancel();
				}
			}
		});
	}

	public AccessTokenManager getAccessTokenManager() {
		return accessTokenManager;
	}
}
