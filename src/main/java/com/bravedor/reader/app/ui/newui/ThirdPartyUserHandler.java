package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.R;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.UserResponse;

import org.apache.http.Header;

class ThirdPartyUserHandler extends JsonHandler<UserResponse> {
    final LoginFragment2 fragment;

    ThirdPartyUserHandler(LoginFragment2 fragment, Context context,
                          Class<UserResponse> responseClass) {
        super(context, responseClass);
        this.fragment = fragment;
    }


    @Override
    public void c() {
        super.c();

        // 显示进度条
        fragment.showProgress(fragment.getString(R.string.login_process_));
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString, UserResponse response) {
        super.onSuccess(statusCode, headers, responseString, response);

        // Unlike LoginUserHandler, no null check is made on getData before handleLoginSuccess.
        fragment.handleLoginSuccess(response.getData());
    }

    @Override
    public void d() {
        // Hides the progress shown in c(); runs whether the request succeeded or failed.
        super.d();

        // 隐藏进度条
        fragment.hideLoadingDialog();
    }
}
