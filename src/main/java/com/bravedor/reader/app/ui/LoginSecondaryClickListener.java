package com.bravedor.reader.app.ui;

import android.view.View;

class LoginSecondaryClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginSecondaryClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The Weibo login starts only when canLogin() returns true.
        if (activity.canLogin()) {
            activity.loginWithWeibo();
        }
    }

}
