/*
 * Handles the token response in the WeChat sign-in flow. access_token and openid are read from the
 * JSON into the fragment and used to fetch the WeChat user info. If either field is missing or the
 * body is not JSON, the loading dialog is hidden, and a request error does the same. Cancel and
 * finish do nothing.
 */
package com.bravedor.reader.app.ui.newui;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class OAuthTokenCallback implements Callback.CommonCallback<String> {

    final LoginFragment2 fragment;

    OAuthTokenCallback(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCancelled(Callback.CancelledException e) {

    }

    @Override
    public void onSuccess(String result) {
        try {

            JSONObject jsonObject = new JSONObject(result);
            // 获取access-token和openid
            fragment.accessToken = jsonObject.getString("access_token");
            fragment.openId = jsonObject.getString("openid");

            // 获取用户信息
            fragment.fetchWechatUserInfo(fragment.accessToken, fragment.openId);

        } catch (JSONException e) {
            e.printStackTrace();
            fragment.hideLoadingDialog();
        }
    }

    @Override
    public void onError(Throwable throwable, boolean causedByNetwork) {
        // 隐藏进度条
        fragment.hideLoadingDialog();
    }

    @Override
    public void onFinished() {

    }
}
