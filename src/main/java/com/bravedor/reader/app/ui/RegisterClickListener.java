/*
 * Routes clicks on the register screen. The register button submits only after isInputValid
 * passes, and the login link asks LoginActivity to show its login fragment with a null argument.
 * Clicks from other view ids are ignored.
 */
package com.bravedor.reader.app.ui;

import android.view.View;

import com.bravedor.reader.R;

class RegisterClickListener implements View.OnClickListener {
    final RegisterFragment owner;

    RegisterClickListener(RegisterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnregister:
                if (owner.isInputValid()) {
                    owner.submitRegister();
                }
                break;

            case R.id.vlogin:
                owner.loginActivity.showLoginFragment(null);
                break;
        }
    }
}
