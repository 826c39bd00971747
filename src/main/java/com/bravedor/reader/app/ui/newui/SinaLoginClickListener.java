package com.bravedor.reader.app.ui.newui;

import android.view.View;

class SinaLoginClickListener implements View.OnClickListener {

    final LoginFragment2 fragment;

    SinaLoginClickListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 检查网络状态，网络异常时不启动SDK
        if (fragment.checkNetwork()) {
            // Weibo's authorization dialog asks the user to confirm before the login goes on.
            fragment.loginWithWeibo();
        }
    }
}
