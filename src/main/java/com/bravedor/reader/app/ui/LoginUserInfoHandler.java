package com.bravedor.reader.app.ui;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoginUserInfoHandler extends com.b.a.a.ab {

    final LoginActivity activity;

    LoginUserInfoHandler(final LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(int statusCode, Header[] headers, String content) {
        try {
            JSONObject object = new JSONObject(content);
            activity.uid = object.optString("userid");
            activity.avatarUrl = object.optString("username");
            // isRegister is true only when sex is "1". A missing field defaults to "" and gives
            // false.
            activity.isRegister = object.optString("sex", "").equals("1");
            activity.loginWithSource(3);
        } catch (JSONException e) {
            // Malformed JSON is only printed. Neither loginWithSource nor onLoginFailed runs, so
            // the login screen gets no result.
            e.printStackTrace();
        }
    }

    @Override
    public void a(int statusCode, Header[] headers, String content, Throwable throwable) {
        activity.onLoginFailed();
    }
}
