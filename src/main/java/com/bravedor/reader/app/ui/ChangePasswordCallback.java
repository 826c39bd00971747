/*
 * Handles the password change reply for ChangePasswordActivity. onStart shows the loading
 * indicator and onFinish dismisses it. On success, any returned user replaces the app's stored
 * user, a success toast appears and the screen closes. Errors get only the base handler's
 * treatment.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.response.UserResponse;

class ChangePasswordCallback extends JsonHandler<UserResponse> {

  final ChangePasswordActivity activity;

  ChangePasswordCallback(ChangePasswordActivity activity, Context context,
      Class<UserResponse> klass) {
    super(context, klass);
    this.activity = activity;
  }

  @Override
  public void onSuccess(UserResponse response) {
    super.onSuccess(response);
    if (response.getData() != null) {
      App.updateUser(response.getData());
    }
    activity.showToast("修改成功");
    activity.finish();
  }

  @Override
  public void onError(UserResponse response) {
    super.onError(response);
  }

  @Override
  public void onStart() {
    super.onStart();
    // The progress shown here is dismissed in onFinish.
    activity.showLoading();
  }

  @Override
  public void onFinish() {
    super.onFinish();
    activity.dismissProgress();
  }
}
