/*
 * Handles the Weibo profile request. The loading dialog is shown on start. A JSON reply fills the
 * nickname, avatar and gender before the user check with type 2, and an HTTP failure shows the
 * login-failed message.
 */
package com.bravedor.reader.app.ui.newui;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WeiboUserInfoHandler extends TextHttpResponseHandler {

    final LoginFragment2 fragment;

    WeiboUserInfoHandler(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStart() {
        super.onStart();

        // 显示进度条
        fragment.showLoadingDialog();
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        try {
            JSONObject json = new JSONObject(content);
            fragment.nickName = json.optString("screen_name");
            fragment.avatarUrl = json.optString("avatar_large");
            // A missing gender gives an empty string, so male is false unless gender is exactly 男.
            fragment.male = json.optString("gender", "").equals("男");

            // 检查用户是否注册、是否存在
            fragment.inspectThirdPartyUser(2);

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
