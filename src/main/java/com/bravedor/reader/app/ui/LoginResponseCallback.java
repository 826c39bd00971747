/*
 * Reacts to the password login request started by LoginFragment. A progress dialog covers the
 * request from onStart to onFinish. A reply carrying user data is handed to
 * LoginActivity.onLoginSuccess, and then the soft keyboard is hidden.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.bravedor.reader.R;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;

class LoginResponseCallback extends JsonHandler<UserResponse> {
    final LoginFragment fragment;
    
     LoginResponseCallback(LoginFragment fragment, Context context,
            Class<UserResponse> responseType) {
        super(context, responseType);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(UserResponse response) {
        onLoginSuccess(response);
    }

    public void onLoginSuccess(UserResponse response) {
        super.onSuccess(response);
        // A successful reply with no data does nothing more and leaves the keyboard as it is.
        if (response.getData() != null) {
            User user = response.getData();
            fragment.loginActivity.onLoginSuccess(user);
            InputMethodManager imm = (InputMethodManager) fragment.activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hidden through both fields' window tokens, so it goes whichever field held it.
            imm.hideSoftInputFromWindow(fragment.accountEdit.getWindowToken(), 0);
            imm.hideSoftInputFromWindow(fragment.passwordEdit.getWindowToken(), 0);
        }
    }

    @Override
    public void onError(UserResponse errorResponse) {
        // onLoginError has an empty body, so an error reply gets no handling in this class.
        onLoginError(errorResponse);
    }

    public void onLoginError(UserResponse response) {
    }

    @Override
    public void onStart() {
        super.onStart();
        fragment.showProgressDialog(fragment.getString(R.string.login_process_));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        fragment.dismissProgressDialog();
    }
}
