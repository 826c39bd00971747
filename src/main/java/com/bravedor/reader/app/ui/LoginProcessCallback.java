package com.bravedor.reader.app.ui;

import android.content.Context;
import android.util.Log;

import com.bravedor.reader.R;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.UserResponse;

import org.apache.http.Header;

class LoginProcessCallback extends JsonHandler<UserResponse> {

    final LoginActivity activity;

    LoginProcessCallback(final LoginActivity activity, Context context, Class<UserResponse> responseClass) {
        super(context, responseClass);
        this.activity = activity;
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String content, UserResponse response) {
        // This overrides the raw overload. response must be non-null, because toString is called
        // on it before onLoginSuccess runs. onStart() and onFinish() show and dismiss the login
        // progress.
        super.onParsed(statusCode, headers, content, response);
        Log.i("VVVV", "数据：" + response.toString());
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
