/*
 * Mirrors the WebView's load progress on the dialog's progress bar, whose maximum is 100.
 */
package com.bravedor.reader.web;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 用于显示网页加载进度条
 * 
 */

class ProgressChromeClient extends WebChromeClient {
	final OauthDialog dialog;

	ProgressChromeClient(OauthDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		this.dialog.progressBar.setProgress(newProgress);
		// Hidden once loading reaches 100 and shown again when a new load reports less.
		if (newProgress >= 100) {
			this.dialog.progressBar.setVisibility(View.GONE);
		} else {
			this.dialog.progressBar.setVisibility(View.VISIBLE);
		}
	}

}
