package com.bravedor.reader.app.ui.newui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginCodeReceiver extends BroadcastReceiver {

    final LoginFragment2 fragment;

    LoginCodeReceiver(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The "code" extra goes straight to fetchWechatToken; a missing extra passes null.
        fragment.fetchWechatToken(intent.getStringExtra("code"));
    }
}
