// Stand-in for the Baidu OAuth SDK's AccessTokenManager: holds the token of the last sign-in.
package com.baidu.api;

public class AccessTokenManager {

	private String accessToken;

	void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	/** Null until a sign-in completes. */
	public String getAccessToken() {
		return accessToken;
	}
}
