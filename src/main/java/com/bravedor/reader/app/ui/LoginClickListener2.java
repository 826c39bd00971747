package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.wxapi.WXEntryActivity;

class LoginClickListener2 implements View.OnClickListener {
    final LoginActivity activity;

     LoginClickListener2(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens without a network. Otherwise a stored union id lets the login
        // go straight to the server and skips WeChat authorization.
        if (activity.canLoginWithWechat()) {
            activity.showLoading();
            // UserInfoCallback writes this "union_id" preference after it fetches the profile.
            String unionId = activity.getSharedPreferences("union_id", Context.MODE_PRIVATE).getString("union_id", null);
            if (unionId != null) {
                activity.loginWithUnionId(unionId);
            } else {
                WXEntryActivity.sendAuthRequest();
            }
        }

    }
}
