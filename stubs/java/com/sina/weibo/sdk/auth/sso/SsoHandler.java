// Stand-in for the Weibo SDK's SsoHandler: no Weibo can be reached here, so every sign-in answers "cancelled".
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {

	/**
	 * Keeps neither argument, unlike the SDK class, which needs both to start Weibo's sign-in.
	 */
	public SsoHandler(Activity activity, AuthInfo authInfo) {
	}

	/** Answers later on the main thread, as the SDK does once its sign-in screen closes. */
	public void authorize(final WeiboAuthListener listener) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onCancel();
			}
		});
	}

	/** This stand-in starts no sign-in activity, so no result ever comes back to hand on. */
	public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
	}
}
