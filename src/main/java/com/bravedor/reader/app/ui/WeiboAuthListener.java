package com.bravedor.reader.app.ui;

import android.os.Bundle;

import com.bravedor.reader.util.Logger;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.exception.WeiboException;

class WeiboAuthListener implements com.sina.weibo.sdk.auth.WeiboAuthListener {

    final LoginActivity activity;

    WeiboAuthListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(final Bundle bundle) {
        // only the keys are logged, the bundle carries the access token
        Logger.debug(bundle.keySet().toString());
        Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(bundle);
        // The token and uid are stored only when isSessionValid() returns true, and before
        // fetchWeiboUserInfo, which needs them. Otherwise this callback starts no login.
        if (accessToken.isSessionValid()) {
            activity.accessToken = accessToken.getToken();
            activity.uid = accessToken.getUid();
            activity.fetchWeiboUserInfo();
        } else {
            bundle.getString("code");
        }
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWeiboException(final WeiboException error) {
        Logger.debug(error.toString());
    }

}
