/*
 * Starts the Baidu login when its view is clicked, but only if LoginActivity.canLogin() returns
 * true; otherwise the click does nothing.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

class LoginTertiaryClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginTertiaryClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.canLogin()) {
            activity.loginWithBaidu();
        }
    }
}
