/*
 * Watches page loads in the OAuth dialog: pages other than the callback URL are logged and
 * remembered as the dialog's current URL, while the callback URL goes to the dialog and is
 * replaced by reloading the remembered page.
 */
package com.bravedor.reader.web;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bravedor.reader.util.Logger;

/**
 * 用于加载授权页 ,并 截获Url
 * 
 */
class OauthWebViewClient extends WebViewClient {
	final OauthDialog dialog;

	OauthWebViewClient(OauthDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// 回调url带有授权code, 不写入日志
		if (!url.startsWith(OauthUrls.CALLBACK_URL)) {
			Logger.debug(url);
		}
		/**
		 * 说明是 授权之后要回调的URL, 去处理对应的事件
		 */
		if (url.startsWith(OauthUrls.CALLBACK_URL)) {
			this.dialog.handleRedirect(url);
			// 重新加载上一次的url,等同于看不见回调url
			this.dialog.webView.loadUrl(this.dialog.currentUrl);
		}
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!url.startsWith(OauthUrls.CALLBACK_URL)) {
			Logger.debug("OverrideUrl"+url);
		}
		// 记录上一次的非回调url
		if (!url.startsWith(OauthUrls.CALLBACK_URL)) {
			this.dialog.currentUrl = url;
		}
		// The default returns false, so the WebView loads the URL itself.
		return super.shouldOverrideUrlLoading(view, url);
	}
}
