package com.bravedor.reader.app.ui;

import android.os.Bundle;

import com.baidu.api.AccessTokenManager;
import com.bravedor.reader.util.Logger;

class BaiduAuthListener implements com.baidu.api.f {

    final LoginActivity activity;

    BaiduAuthListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(com.baidu.api.i e) {

    }

    @Override
    public void a() {

    }

    @Override
    public void a(com.baidu.api.h error) {

    }

    @Override
    public void a(Bundle bundle) {
        // only the keys are logged, the bundle carries the access token
        Logger.debug("Baidu" + bundle.keySet());
        // The token comes from the Baidu API's token manager, not from the bundle. It must be
        // stored before fetchBaiduUserInfo runs. The other callbacks are empty, so errors and
        // cancels change nothing here.
        AccessTokenManager tokenManager = activity.baiduApi.b();
        activity.accessToken = tokenManager.d();
        activity.fetchBaiduUserInfo();
    }
}
