package com.bravedor.reader.app.ui;

import android.view.View;

class LoginPrimaryClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginPrimaryClickListener(final LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The QQ login starts only when canLogin() returns true.
        if (activity.canLogin()) {
            activity.loginWithQq();
        }
    }

}
