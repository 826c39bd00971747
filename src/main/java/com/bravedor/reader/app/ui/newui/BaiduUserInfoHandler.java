package com.bravedor.reader.app.ui.newui;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class BaiduUserInfoHandler extends TextHttpResponseHandler {

    final LoginFragment2 fragment;

    BaiduUserInfoHandler(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        try {
            JSONObject json = new JSONObject(content);
            // The Baidu userid goes into openId, the uid field shared by all providers.
            fragment.openId = json.optString("userid");
            fragment.nickName = json.optString("username");
            // Only sex "1" sets male; a missing field gives false.
            fragment.male = json.optString("sex", "").equals("1");

            // 检查用户是否注册、是否存在
            fragment.inspectThirdPartyUser(3);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content,
            Throwable error) {
        fragment.showLoginFailed();
    }
}
