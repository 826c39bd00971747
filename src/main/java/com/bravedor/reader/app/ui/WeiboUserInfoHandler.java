package com.bravedor.reader.app.ui;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class WeiboUserInfoHandler extends com.b.a.a.ab {

    final LoginActivity activity;

    WeiboUserInfoHandler(final LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(int statusCode, Header[] headers, String content) {
        try {
            JSONObject object = new JSONObject(content);
            activity.avatarUrl = object.optString("screen_name");
            activity.nickname = object.optString("avatar_large");
            // isRegister is true only for the exact value "男". A missing field defaults to "" and
            // gives false.
            activity.isRegister = object.optString("gender", "").equals("男");
            activity.loginWithSource(2);
        } catch (JSONException e) {
            // A body that is not JSON is only printed. Neither loginWithSource nor onLoginFailed
            // runs then.
            e.printStackTrace();
        }
    }

    @Override
    public void a(int statusCode, Header[] headers, String content, Throwable throwable) {
        activity.onLoginFailed();
    }

    @Override
    public void c() {
        super.c();
        activity.showLoading();
    }
}
