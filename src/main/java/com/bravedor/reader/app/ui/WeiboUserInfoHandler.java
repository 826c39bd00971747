package com.bravedor.reader.app.ui;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WeiboUserInfoHandler extends TextHttpResponseHandler {

    final LoginActivity activity;

    WeiboUserInfoHandler(final LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        try {
            JSONObject object = new JSONObject(content);
            activity.nickname = object.optString("screen_name");
            activity.avatarUrl = object.optString("avatar_large");
            // isMale is true only for the exact value "男". A missing field defaults to "" and gives
            // false.
            activity.isMale = object.optString("gender", "").equals("男");
            activity.loginWithSource(2);
        } catch (JSONException e) {
            // A body that is not JSON is printed and ends the login as failed.
            e.printStackTrace();
            activity.onLoginFailed();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        activity.onLoginFailed();
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showLoading();
    }
}
