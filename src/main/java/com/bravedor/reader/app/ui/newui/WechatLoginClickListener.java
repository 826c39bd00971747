/*
 * Starts WeChat login once checkNetwork() passes. It shows the loading dialog, then logs in
 * directly with a union id saved in preferences, or asks WXEntryActivity to start authorization
 * when none is stored.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.bravedor.reader.wxapi.WXEntryActivity;

class WechatLoginClickListener implements View.OnClickListener {

    final LoginFragment2 fragment;

    WechatLoginClickListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        // 检查网络状态，网络异常时不启动SDK
        if (fragment.checkNetwork()) {
            fragment.showLoadingDialog();
            // 检查unionid
            SharedPreferences prefs = fragment.activity
                    .getSharedPreferences("union_id", Context.MODE_PRIVATE);
            // The id is written by WechatUserInfoCallback after a successful profile fetch.
            String unionId = prefs.getString("union_id", null);
            if (unionId != null) {
                fragment.loginWithCachedUnionId(unionId);
            } else {
                WXEntryActivity.requestAuth();
            }
        }
    }
}
