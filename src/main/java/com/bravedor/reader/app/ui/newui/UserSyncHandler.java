package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.R;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.UserResponse;

import org.apache.http.Header;

class UserSyncHandler extends JsonHandler<UserResponse> {


    final LoginFragment2 fragment;

    UserSyncHandler(LoginFragment2 fragment, Context context,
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
    public void onParsed(int statusCode, Header[] headers,
                          String responseString, UserResponse response) {

        super.onParsed(statusCode, headers, responseString, response);
        // Runs after super.onParsed; getData goes to handleLoginSuccess unchecked, as in
        // ThirdPartyUserHandler.
        fragment.handleLoginSuccess(response.getData());
    }

    @Override
    public void onFinish() {
        // Closes the progress opened in onStart(), so each request shows and hides it once.
        super.onFinish();

        // 隐藏进度条
        fragment.hideLoadingDialog();
    }
}
