package com.bravedor.reader.app.ui;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * Handles the WeChat profile response and then starts the third-party login.
 */
class UserInfoCallback implements Callback.CommonCallback<String> {
    final LoginActivity activity;

     UserInfoCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
    }

    @Override
    public void onCancelled(Callback.CancelledException cancelled) {
        activity.dismissProgress();
    }

    @Override
    public void onError(Throwable error, boolean isOnCallback) {
        activity.dismissProgress();
    }

    @Override
    public void onSuccess(String t) {
        try {
            JSONObject obj = new JSONObject(t);
            activity.avatarUrl = obj.getString("headimgurl");
            activity.nickname = obj.getString("nickname");
            String unionId = obj.getString("unionid");
            // commit() writes synchronously, so the id is stored before loginThirdParty runs. The
            // next WeChat click can then skip authorization.
            activity.getSharedPreferences("union_id", 0).edit()
                    .putString("union_id", unionId).commit();
            activity.loginThirdParty(unionId);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.dismissProgress();
        }
    }

}
