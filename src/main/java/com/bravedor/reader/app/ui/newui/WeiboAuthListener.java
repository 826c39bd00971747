/*
 * Receives the Weibo SDK's authorization result for LoginFragment2. The bundle is parsed into an
 * Oauth2AccessToken. A valid session's token and uid go into the fragment's accessToken and openId
 * before the Weibo profile is fetched. SDK exceptions are logged, and cancel does nothing.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

import com.bravedor.reader.util.Logger;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {

    final LoginFragment2 fragment;

    WeiboAuthListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
        // Only when isSessionValid() passes are the token and uid stored and user info fetched.
        // Otherwise nothing further happens here.
        if (accessToken.isSessionValid()) {
            fragment.accessToken = accessToken.getToken();
            fragment.openId = accessToken.getUid();

            // 拉取用户信息
            fragment.fetchWeiboUserInfo();

        } else {
            String code = values.getString("code");
        }

    }

    @Override
    public void onWeiboException(WeiboException e) {
        // Only the exception text is logged; no dialog is hidden here.
        Logger.info(e.toString());
    }

    @Override
    public void onCancel() {
    }
}
