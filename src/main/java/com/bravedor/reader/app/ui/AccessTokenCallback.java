package com.bravedor.reader.app.ui;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the WeChat token response and then asks for the user's profile with the token and open
 * id.
 */
class AccessTokenCallback implements c.a.b.e<String> {
    final LoginActivity activity;

     AccessTokenCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
    }

    @Override
    public void a(c.a.b.d cancelled) {
    }

    @Override
    public void a(Throwable error, boolean isOnCallback) {
        // Only a failed request dismisses the progress in this callback.
        activity.dismissProgress();
    }

    @Override
    public void a(String t) {
        try {
            JSONObject obj = new JSONObject(t);
            activity.accessToken = obj.getString("access_token");
            activity.uid = obj.getString("openid");
            activity.fetchWechatUserInfo(activity.accessToken, activity.uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
