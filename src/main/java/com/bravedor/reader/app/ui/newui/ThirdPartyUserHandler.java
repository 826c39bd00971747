/*
 * Handles a third-party login request. Login progress is shown on start, the parsed user data goes
 * to the fragment's handleLoginSuccess, and the loading dialog is hidden when the request
 * finishes.
 */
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
    public void onStart() {
        super.onStart();

        // 显示进度条
        fragment.showProgress(fragment.getString(R.string.login_process_));
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String responseString, UserResponse response) {
        // The base parsing runs before the user data is handed to handleLoginSuccess.
        super.onParsed(statusCode, headers, responseString, response);

        fragment.handleLoginSuccess(response.getData());
    }

    @Override
    public void onFinish() {
        // Hides the progress shown in onStart(); runs whether the request succeeded or failed.
        super.onFinish();

        // 隐藏进度条
        fragment.hideLoadingDialog();
    }
}
