/*
 * Handles a login response for LoginActivity: onStart shows the login progress, onSuccess hands
 * the user data to onLoginSuccess, and onFinish dismisses the progress.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;
import android.util.Log;

import com.bravedor.reader.R;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.UserResponse;

class LoginSuccessCallback extends JsonHandler<UserResponse> {

    final LoginActivity activity;

    LoginSuccessCallback(final LoginActivity activity, Context context, Class<UserResponse> responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserResponse response) {
        super.onSuccess(response);
        // Unlike the other login callbacks, this one hooks onSuccess rather than onParsed;
        // response must be non-null because getData is called unchecked.
        activity.onLoginSuccess(response.getData());
        Log.i("VVVV", "成功了：" + response.toString());
    }

    @Override
    public void onStart() {
        super.onStart();
        activity.showProgress(activity.getString(R.string.login_process_));
    }

    @Override
    public void onFinish() {
        super.onFinish();
        activity.dismissProgress();
    }
}
