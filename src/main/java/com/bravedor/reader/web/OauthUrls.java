/*
 * Builds the provider's OAuth endpoint URLs and pulls values out of its responses. authorizeUrl
 * stores a fresh random state that extractCode compares with the state in the redirect, so
 * authorizeUrl must run before any redirect can be accepted. tokenUrl takes the code, meUrl the
 * token, and userInfoUrl the token and open id.
 */
package com.bravedor.reader.web;

import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OauthUrls {

	/**
	 * Authorization Code授权成功时的回调页
	 * 
	 */
	public final static String CALLBACK_URL = "http://oauth.novel-reader.example/Oauth/";

	/**
	 * Volatile so a value written by authorizeUrl is seen by a later extractCode on any thread.
	 */
	private static volatile String state;

	public static String authorizeUrl() {
		state = newState();
		return "https://graph.qq.com/oauth2.0/authorize?"
				+ "response_type=code&client_id=YOUR_APP_ID"
				+ "&display=mobile&g_ut=2&redirect_uri="
				+ redirectUri()
				+ "&state=" + state;
	}

	private static String newState() {
		byte[] bytes = new byte[16];
		new SecureRandom().nextBytes(bytes);
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// b & 0xff turns the signed byte into 0 to 255, so byte -1 prints as "ff"; 16 bytes
			// give 32 hex characters.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}

	/**
	 * 
	 * 用授权码换取 access token 的地址
	 */

	public static String tokenUrl(String code) {
		// authorization_code
		return "https://graph.qq.com/oauth2.0/token?grant_type=authorization_code"
				+ "&client_id=YOUR_APP_ID&client_secret=YOUR_APP_SECRET"
				+ "&redirect_uri="
				+ redirectUri() + "&code=" + code;
	}

	/*
	 * 获取用户信息的地址
	 */

	public static String userInfoUrl(String accessToken, String openId) {
		return "https://graph.qq.com/user/get_user_info?format=json&access_token="
				+ accessToken
				+ "&oauth_consumer_key=YOUR_APP_ID&openid="
				+ openId;
	}

	private static String redirectUri() {
		return URLEncoder.encode(CALLBACK_URL);
	}

	public static String meUrl(String token) {

		return "https://graph.qq.com/oauth2.0/me?access_token="
				+ token;
	}

	/* 以下 是获取对应的参数 */

	/**
	 * 从回调url中抽取授权的code
	 * 
	 * @param url
	 *            成功授权时的回调url
	 * @return 返回code
	 */
	public static String extractCode(String url) {
		// Example: "…/Oauth/?code=abc&state=s1" splits into "code=abc" and "state=s1", and abc is
		// returned only if s1 equals the stored state. A second '?' gives three parts and a null
		// result.
		String[] urlParts = url.split("\\?");

		if (urlParts.length == 2) {
			String code = null;
			String returnedState = null;
			String[] params = urlParts[1].split("&");
			for (int i = 0; i < params.length; i++) {
				String[] pair = params[i].split("=");
				if (pair[0].equals("code")) {
					if (code == null) {
						code = pair[1];
					}
				} else if (pair[0].equals("state")) {
					// A state with no value becomes "", which never equals a generated
					// 32-character state.
					returnedState = pair.length > 1 ? pair[1] : "";
				}
			}
			String expected = state;
			if (code != null && expected != null
					&& expected.equals(returnedState)) {
				return code;
			}
		}
		return null;
	}

	/**
	 * 从 响应结果 中得到 存取凭证 access token
	 * 
	 * @param result
	 */

	public static String extractAccessToken(String result) {
		String accessToken = null;
		if (result != null && result.contains("access_token")) {
			Pattern p = Pattern.compile("access_token=(\\w+)");
			Matcher m = p.matcher(result);
			// \w+ stops at the first non-word character, so "access_token=AB12&expires_in=…"
			// yields AB12.
			if (m.find()) {
				accessToken = m.group(1);
			}
		}
		return accessToken;
	}

	/**
	 * 
	 * 获得 openId
	 */
	public static String extractOpenId(String result) {

		String openId = null;
		if (result != null && result.contains("openid")) {
			Pattern p = Pattern.compile("openid\":\"(\\w+)");
			Matcher m = p.matcher(result);
			if (m.find()) {
				openId = m.group(1);
			}
		}
		return openId;
	}
}
