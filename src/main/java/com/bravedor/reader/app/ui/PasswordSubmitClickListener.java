package com.bravedor.reader.app.ui;

import android.view.View;

class PasswordSubmitClickListener implements View.OnClickListener {
  final ChangePasswordActivity activity;

  PasswordSubmitClickListener(ChangePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The request is sent only when checkInput accepts the fields.
    boolean ret = activity.checkInput();
    if (ret) {
      activity.changePassword();
    }
  }
}
