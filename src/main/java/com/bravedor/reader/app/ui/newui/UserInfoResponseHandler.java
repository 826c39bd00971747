/*
 * Handles a user lookup in the login flow. Login progress is shown on start, on success the
 * returned user goes to handleLoginSuccess, and the loading dialog is hidden when the request
 * ends.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.R;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.UserResponse;

class UserInfoResponseHandler extends JsonHandler<UserResponse> {

    final LoginFragment2 fragment;

    UserInfoResponseHandler(LoginFragment2 fragment, Context context,
            Class<UserResponse> responseClass) {
        super(context, responseClass);
        this.fragment = fragment;
    }


    @Override
    public void onStart() {
        super.onStart();
        // 显示进度条
        fragment.showProgress(fragment.getString(R.string.login_process_));
    }

    @Override
    public void onSuccess(UserResponse response) {
        // The base success handling runs before the fragment is updated.
        super.onSuccess(response);
        fragment.handleLoginSuccess(response.getData());
    }

    @Override
    public void onFinish() {
        // Pairs with onStart(): the progress shown at request start is hidden here whatever the outcome.
        super.onFinish();

        // 隐藏进度条
        fragment.hideLoadingDialog();
    }
}
