/*
 * Click handler that starts Baidu login only when the fragment's checkNetwork() returns true.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

class BaiduLoginClickListener implements View.OnClickListener {

    final LoginFragment2 fragment;

    BaiduLoginClickListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // 检查网络状态，网络异常时不启动SDK
        if (fragment.checkNetwork()) {
            fragment.loginWithBaidu();
        }
    }
}
