/*
 * Receives the outcome of an OAuth flow. A received code starts the activity's asynchronous login
 * and closes the login dialog if one is open; cancelling does nothing.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.web.OauthCallback;

class LoginResultCallback implements OauthCallback {
    final LoginActivity activity;

     LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onCodeReceived(String code) {
        activity.loginAsync(code);
        if (activity.loginDialog != null) {
            activity.loginDialog.dismiss();
        }
    }

}
