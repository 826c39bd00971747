package com.bravedor.reader.app.ui.newui;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WeiboUserInfoHandler extends com.b.a.a.ab {

    final LoginFragment2 fragment;

    WeiboUserInfoHandler(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void c() {
        super.c();

        // 显示进度条
        fragment.showLoadingDialog();
    }

    @Override
    public void a(int statusCode, Header[] headers, String content) {
        try {
            // A JSON error is only printed. showLoginFailed is reached only through the failure
            // callback.
            JSONObject json = new JSONObject(content);
            fragment.nickName = json.optString("screen_name");
            fragment.unionId = json.optString("avatar_large");
            // The "" default makes a missing gender give false.
            fragment.rememberMe = json.optString("gender", "").equals("男");

            // 检查用户是否注册、是否存在
            fragment.inspectThirdPartyUser(2);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void a(int statusCode, Header[] headers, String content,
            Throwable error) {
        fragment.showLoginFailed();
    }
}
