/*
 * Full-screen dialog hosting a WebView that shows the OAuth login page and reports the outcome to
 * an OauthCallback. Construction builds the views and attaches the progress and redirect clients,
 * onCreate loads a fresh authorize URL, OauthWebViewClient calls handleRedirect when the callback
 * URL appears, and back or the close button reports a cancel.
 */
package com.bravedor.reader.web;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.bravedor.reader.R;

/**
 * 显示 一个webview 加载OAuth验证界面
 * 
 */
public class OauthDialog extends Dialog {

	private LinearLayout container;

	private View closeButton;

	ProgressBar progressBar;

	WebView webView;

	OauthCallback callback;

	/**
	 * Last non-callback URL, set by OauthWebViewClient and reloaded after a redirect is handled.
	 */
	String currentUrl;

	public OauthDialog(Context context, OauthCallback callback) {
		super(context, R.style.DialogNoTitle_NullBackground);
		this.callback = callback;
		initViews();
	}

	/**
	 * 初始化布局、关闭按钮、进度条和webview
	 */

	private void initViews() {
		this.container = (LinearLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.dialog_web, null);

		this.closeButton = container.findViewById(R.id.vclose);
		progressBar = (ProgressBar) container.findViewById(R.id.progressbar);
		progressBar.setMax(100);
		this.closeButton.setOnClickListener(new CloseClickListener(this));

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.FILL_PARENT,
				android.view.ViewGroup.LayoutParams.FILL_PARENT);
		this.webView = new WebView(getContext());
		WebSettings webSettings = webView.getSettings();
		// 禁止保存密码
		webSettings.setSavePassword(false);
		webSettings.setJavaScriptEnabled(true);
		// 修改webChromeClient用于显示进度
		webView.setWebChromeClient(new ProgressChromeClient(this));
		// 设置webViewClient用于截获授权地址
		webView.setWebViewClient(new OauthWebViewClient(this));
		// Index 1 places the WebView right after the layout's first child.
		this.container.addView(webView, 1, layoutParams);

		// Layout the webview
		this.setContentView(container);
		// Auto fill dialog screen
		this.getWindow().setLayout(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		this.setCanceledOnTouchOutside(false);
	}

	/**
	 * 拦截url获取授权后返回的code
	 * 
	 * @param url
	 */
	final void handleRedirect(String url) {
		String code = OauthUrls.extractCode(url);
		if (null != code) {
			// extractCode returns null when the code is absent or the state does not match, and
			// then the callback hears nothing.
			callback.onCodeReceived(code);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		callback.onCancel();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each call makes a new state value, so only a redirect from this load is accepted.
		webView.loadUrl(OauthUrls.authorizeUrl());
	}

	@Override
	public void onDetachedFromWindow() {
		// Views are removed before the WebView is destroyed; it is not used afterwards.
		this.container.removeAllViews();
		this.webView.destroy();
		super.onDetachedFromWindow();
	}
}
