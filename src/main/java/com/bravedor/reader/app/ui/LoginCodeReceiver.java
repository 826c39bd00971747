/*
 * Receives a broadcast carrying a WeChat authorization code in its "code" extra and passes it to
 * LoginActivity.fetchWechatAccessToken; a missing extra is passed on as null.
 */
package com.bravedor.reader.app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginCodeReceiver extends BroadcastReceiver {

    final LoginActivity activity;

    LoginCodeReceiver(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.fetchWechatAccessToken(intent.getStringExtra("code"));
    }

}
