// Stand-in for the Baidu OAuth SDK's AccessTokenManager: no sign-in completes here, so it holds no token.
package com.baidu.api;

public class AccessTokenManager {

	public String getAccessToken() {
		return null;
	}
}
