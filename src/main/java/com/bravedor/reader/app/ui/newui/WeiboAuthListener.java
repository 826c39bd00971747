package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

import com.bravedor.reader.util.Logger;

class WeiboAuthListener implements com.sina.weibo.sdk.a.d {

    final LoginFragment2 fragment;

    WeiboAuthListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Bundle values) {
        com.sina.weibo.sdk.a.a_2 accessToken = com.sina.weibo.sdk.a.a_2.a(values);
        // Only when a() passes are the token and uid stored and user info fetched. Otherwise
        // nothing further happens here.
        if (accessToken.a()) {
            fragment.accessToken = accessToken.c();
            fragment.weiboUid = accessToken.b();

            // 拉取用户信息
            fragment.fetchWeiboUserInfo();

        } else {
            String code = values.getString("code");
        }

    }

    @Override
    public void a(com.sina.weibo.sdk.b.c_2 e) {
        // Auth errors are only logged; no UI is updated.
        Logger.info(e.toString());
    }

    @Override
    public void a() {
    }
}
