package com.bravedor.reader.app.ui;

import android.os.Bundle;

import com.bravedor.reader.util.Logger;

class WeiboAuthListener implements com.sina.weibo.sdk.a.d {

    final LoginActivity activity;

    WeiboAuthListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(final Bundle bundle) {
        // only the keys are logged, the bundle carries the access token
        Logger.debug(bundle.keySet().toString());
        com.sina.weibo.sdk.a.a_2 accessToken = com.sina.weibo.sdk.a.a_2.a(bundle);
        // The token and uid are stored only when accessToken.a() returns true, and before
        // fetchWeiboUserInfo, which needs them. Otherwise this callback starts no login.
        if (accessToken.a()) {
            activity.accessToken = accessToken.c();
            activity.uid = accessToken.b();
            activity.fetchWeiboUserInfo();
        } else {
            bundle.getString("code");
        }
    }

    @Override
    public void a() {
    }

    @Override
    public void a(final com.sina.weibo.sdk.b.c_2 error) {
        Logger.debug(error.toString());
    }

}
