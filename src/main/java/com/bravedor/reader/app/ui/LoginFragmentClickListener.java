package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.R;

import java.util.Timer;

/**
 * Handles the fragment's own buttons only. The third-party login views have LoginActivity's
 * listeners.
 */
class LoginFragmentClickListener implements View.OnClickListener {
    final LoginFragment fragment;

     LoginFragmentClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btnlogin:
            if (fragment.validateInput()) {
                fragment.login();
                // Toggles the soft keyboard 10 ms after the login request starts, on the Timer's
                // thread, which the task then ends.
                Timer timer = new Timer();
                timer.schedule(new ShowKeyboardTask(this, timer), 10L);
            }
            break;

        case R.id.vforgot:
            fragment.toFindPassword();
            break;

        case R.id.vregister:
            // Opens the register fragment with no arguments.
            fragment.loginActivity.showRegisterFragment(null);
            break;

        }
    }
}
