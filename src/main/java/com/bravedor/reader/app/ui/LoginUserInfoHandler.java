package com.bravedor.reader.app.ui;

import com.loopj.android.http.TextHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class LoginUserInfoHandler extends TextHttpResponseHandler {

    final LoginActivity activity;

    LoginUserInfoHandler(final LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String content) {
        try {
            JSONObject object = new JSONObject(content);
            activity.uid = object.optString("userid");
            activity.nickname = object.optString("username");
            // isMale is true only when sex is "1". A missing field defaults to "" and gives false.
            activity.isMale = object.optString("sex", "").equals("1");
            activity.loginWithSource(3);
        } catch (JSONException e) {
            // Malformed JSON is printed and ends the login as failed.
            e.printStackTrace();
            activity.onLoginFailed();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String content, Throwable throwable) {
        activity.onLoginFailed();
    }
}
