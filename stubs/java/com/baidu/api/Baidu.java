// Stand-in for the Baidu OAuth SDK's Baidu: no Baidu can be reached here, so every sign-in answers "cancelled".
package com.baidu.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Baidu {

	private final AccessTokenManager accessTokenManager = new AccessTokenManager();

	/**
	 * clientId and context are ignored here; the SDK keeps the client id for its sign-in request.
	 */
	public Baidu(String clientId, Context context) {
	}

	/** Answers later on the main thread, as the SDK does once its sign-in dialog closes. */
	public void authorize(Activity activity, boolean isForceLogin, boolean isConfirmLogin,
			final BaiduDialog.BaiduDialogListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
	}

	public AccessTokenManager getAccessTokenManager() {
		return accessTokenManager;
	}
}
