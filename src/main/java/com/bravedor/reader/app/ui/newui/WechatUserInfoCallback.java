/*
 * Handles the WeChat profile response. The avatar and nickname are copied to the fragment, and the
 * unionid is saved under the preference file and key that WechatLoginClickListener reads. The user
 * is then checked by that id. Cancel hides the loading dialog, and bad JSON only prints a stack
 * trace.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

class WechatUserInfoCallback implements Callback.CommonCallback<String> {

    final LoginFragment2 fragment;

    WechatUserInfoCallback(LoginFragment2 fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onCancelled(Callback.CancelledException e) {
        // 隐藏进度条
        fragment.hideLoadingDialog();
    }

    @Override
    public void onSuccess(String result) {
        try {
            JSONObject jsonObject = new JSONObject(result);
            fragment.avatarUrl = jsonObject.getString("headimgurl");
            fragment.nickName = jsonObject.getString("nickname");
            // unionid返回的标识
            String unionId = jsonObject.getString("unionid");
            // 保存unionid，下次授权使用
            SharedPreferences prefs = x.app().getSharedPreferences("union_id", Context.MODE_PRIVATE);
            // commit() writes synchronously, so the id is stored before inspectUser runs.
            prefs.edit().putString("union_id", unionId).commit();
            // 检查用户是否注册、是否存在
            fragment.inspectUser(unionId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable throwable, boolean causedByNetwork) {

    }

    @Override
    public void onFinished() {

    }
}
