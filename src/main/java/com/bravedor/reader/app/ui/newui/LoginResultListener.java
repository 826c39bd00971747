/*
 * OAuth callback that passes a received code to handleAuthResult and then dismisses the fragment's
 * login dialog when one is set. Cancel does nothing.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.web.OauthCallback;

class LoginResultListener implements OauthCallback {

    final LoginFragment2 fragment;

    LoginResultListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCodeReceived(String code) {
        fragment.handleAuthResult(code);
        //取消dialog
        if (fragment.loginDialog != null) {
            fragment.loginDialog.dismiss();
        }
    }

    @Override
    public void onCancel() {
    }
}
