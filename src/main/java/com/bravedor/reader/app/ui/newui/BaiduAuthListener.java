/*
 * Receives the Baidu authorization dialog's result for LoginFragment2. On completion the fragment
 * gets the access token and then fetches the Baidu user info. Error, exception and cancel
 * callbacks do nothing.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.Bundle;

import com.baidu.api.AccessTokenManager;
import com.baidu.api.BaiduDialog;
import com.baidu.api.BaiduDialogError;
import com.baidu.api.BaiduException;

class BaiduAuthListener implements BaiduDialog.BaiduDialogListener {

    final LoginFragment2 fragment;

    BaiduAuthListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(Bundle values) {
        AccessTokenManager manager = fragment.baiduApi.getAccessTokenManager();
        // The token is read from the API's token manager, not from the values bundle.
        fragment.accessToken = manager.getAccessToken();

        // 拉取用户信息
        fragment.fetchBaiduUserInfo();
    }

    @Override
    public void onError(BaiduDialogError error) {

    }

    @Override
    public void onBaiduException(BaiduException exception) {

    }

    @Override
    public void onCancel() {

    }
}
