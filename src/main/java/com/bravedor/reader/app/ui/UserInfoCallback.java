/*
 * Handles the WeChat profile reply. It reads headimgurl, nickname and unionid, stores the first
 * two on the login activity and saves the union id in the "union_id" preferences. It then
 * continues with loginWithWechatProfile. An unreadable reply, an error or a cancel dismisses the
 * progress instead.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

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
    public void onSuccess(String result) {
        try {
            JSONObject profile = new JSONObject(result);
            // getString throws for any missing key, so one absent field ends the login here and no
            // union id is saved.
            activity.avatarUrl = profile.getString("headimgurl");
            activity.nickname = profile.getString("nickname");
            String unionId = profile.getString("unionid");
            // commit() writes synchronously, so the id is stored before loginWithWechatProfile runs.
            // The next WeChat click can then skip authorization.
            activity.getSharedPreferences("union_id", Context.MODE_PRIVATE).edit()
                    .putString("union_id", unionId).commit();
            activity.loginWithWechatProfile(unionId);
        } catch (JSONException e) {
            e.printStackTrace();
            activity.dismissProgress();
        }
    }

}
