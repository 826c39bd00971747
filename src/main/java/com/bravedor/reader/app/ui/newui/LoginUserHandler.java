package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.R;
import com.bravedor.reader.db.User;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.UserResponse;

class LoginUserHandler extends JsonHandler<UserResponse> {

    final LoginFragment2 fragment;

    LoginUserHandler(LoginFragment2 fragment, Context context, Class<UserResponse> responseClass) {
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
        handleUserResponse(response);
    }

    @Override
    public void onError(UserResponse response) {
        // Error responses go to onUserResponse, which is empty, so no login handling happens on
        // error.
        onUserResponse(response);
    }

    public void onUserResponse(UserResponse response) {

    }

    public void handleUserResponse(UserResponse response) {
        // super.onSuccess runs first. When getData is null, the user stays logged out and only
        // onFinish() hides the progress.
        super.onSuccess(response);

        if (response.getData() != null) {

            User user = response.getData();

            // 更新本地信息
            fragment.handleLoginSuccess(user);
        }
    }

    @Override
    public void onFinish() {
        // Hides the progress from onStart() after success or error alike.
        super.onFinish();

        // 隐藏进度条
        fragment.hideLoadingDialog();
    }
}
