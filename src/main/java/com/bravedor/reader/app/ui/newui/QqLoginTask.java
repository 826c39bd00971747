/*
 * Runs the QQ OAuth steps off the main thread. It exchanges the auth code for an access token,
 * uses the token to get the openid, then fetches the profile, storing the token and openid on the
 * fragment along the way. Back on the main thread, a profile fills the nickname, avatar and gender
 * and starts the user check with type 1. No profile hides the loading dialog shown in
 * onPreExecute.
 */
package com.bravedor.reader.app.ui.newui;

import android.os.AsyncTask;

import com.bravedor.reader.util.StringCodec;
import com.bravedor.reader.web.OauthUrls;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginTask extends AsyncTask<Void, Void, JSONObject> {

    final LoginFragment2 fragment;
    private final String authCode;

    QqLoginTask(LoginFragment2 fragment, String authCode) {
        this.fragment = fragment;
        this.authCode = authCode;
    }

    /**
     * Returns null when no token can be extracted, a request throws IOException, the body is not
     * JSON, or ret is absent or non-zero.
     */
    protected JSONObject fetchUserInfo(Void... voids) {
        // 取第一步用户授权获取的code
        // 拼装获取token的url
        String tokenUrl = OauthUrls.tokenUrl(authCode);

        JSONObject userInfo = null;
        try {
            // 发送请求获取access-token和openid
            String tokenString = StringCodec.fetch(tokenUrl);
            String accessToken = OauthUrls.extractAccessToken(tokenString);
            if (accessToken != null) {
                // This field is set on the background thread, before the fragment reads it on the
                // main thread.
                fragment.accessToken = accessToken;

                // 获取openid
                String meUrl = OauthUrls.meUrl(accessToken);
                String meString = StringCodec.fetch(meUrl);
                fragment.openId = OauthUrls.extractOpenId(meString);

                String qqUserInfoUrl = OauthUrls.userInfoUrl(fragment.accessToken, fragment.openId);

                String userInfoString = StringCodec.fetch(qqUserInfoUrl);
                if (userInfoString != null) {
                    try {
                        JSONObject json = new JSONObject(userInfoString);
                        // 检查返回数据
                        if (json.has("ret") && json.optInt("ret") == 0) {
                            userInfo = json;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return userInfo;
    }

    protected void handleUserInfo(JSONObject userInfo) {
        super.onPostExecute(userInfo);
        if (userInfo != null) {
            // 注册时用到的数据
            fragment.nickName = userInfo.optString("nickname");
            fragment.avatarUrl = userInfo.optString("figureurl_qq_2");
            // male is true only when gender is exactly 男; any other value or a missing one gives
            // false.
            fragment.male = userInfo.optString("gender").equals("男");

            fragment.inspectThirdPartyUser(1);
        } else {
            // 隐藏进度条
            fragment.hideLoadingDialog();
        }
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return fetchUserInfo(params);
    }

    @Override
    protected void onPostExecute(JSONObject userInfo) {
        handleUserInfo(userInfo);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // 显示进度条
        fragment.showLoadingDialog();
    }
}
