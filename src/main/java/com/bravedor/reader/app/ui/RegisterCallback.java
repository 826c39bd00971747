/*
 * Drives RegisterFragment through the registration request. A progress dialog is shown on start
 * and dismissed on finish. A successful response that carries user data is passed to
 * LoginActivity.onLoginSuccess.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.response.UserResponse;

class RegisterCallback extends JsonHandler<UserResponse> {
    final RegisterFragment owner;

    RegisterCallback(RegisterFragment owner, Context context, Class userResponseClass) {
        super(context, userResponseClass);
        this.owner = owner;
    }

    /**
     * Overrides onError without calling super, so the base JsonHandler's error handling does not
     * run for this request.
     */
    @Override
    public void onError(UserResponse response) {

    }

    @Override
    public void onSuccess(UserResponse results) {
        super.onSuccess(results);
        // A success response with null data does nothing beyond the base handling.
        if (results.getData() != null) {
            owner.loginActivity.onLoginSuccess(results.getData());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        owner.showLoadingDialog();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        owner.dismissProgressDialog();
    }
}
