package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

import com.baidu.api.AccessTokenManager;

class BaiduAuthListener implements com.baidu.api.f {

    final LoginFragment2 fragment;

    BaiduAuthListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(Bundle values) {
        // The token comes from baiduApi's manager, not from values. The error and cancel callbacks
        // do nothing, so no message follows them.
        AccessTokenManager manager = fragment.baiduApi.b();
        fragment.accessToken = manager.d();

        // 拉取用户信息
        fragment.fetchBaiduUserInfo();
    }

    @Override
    public void a(com.baidu.api.h error) {

    }

    @Override
    public void a(com.baidu.api.i exception) {

    }

    @Override
    public void a() {

    }
}
