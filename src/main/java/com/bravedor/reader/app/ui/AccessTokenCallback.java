/*
 * Handles the reply to an access-token request for the login activity. onSuccess reads
 * access_token and openid from the JSON reply and stores them on the activity as accessToken and
 * uid. It then asks the activity to fetch the WeChat user info with that pair. Completion and
 * cancellation need no handling here.
 */
package com.bravedor.reader.app.ui;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

class AccessTokenCallback implements Callback.CommonCallback<String> {
    final LoginActivity activity;

     AccessTokenCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelled) {
    }

    @Override
    public void onError(Throwable error, boolean isOnCallback) {
        // A failed request dismisses the progress, as does a reply onSuccess can't read.
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject json = new JSONObject(result);
            activity.accessToken = json.getString("access_token");
            activity.uid = json.getString("openid");
            activity.fetchWechatUserInfo(activity.accessToken, activity.uid);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.dismissProgress();
        }
    }

}
