package com.bravedor.reader.web;

/**
 * onCodeReceived comes only from a redirect whose state matched; onCancel comes from the close
 * button or the back key.
 */
public interface OauthCallback {

	/**
	 * 用户进入登录授权页面，授权之后，会跳转到我们的回调URL，获得授权码
	 * 
	 * @param code
	 */
	void onCodeReceived(String code);

	/**
	 * user 按return返回或者点击叉叉关闭授权登录页面，
	 */
	void onCancel();
}
