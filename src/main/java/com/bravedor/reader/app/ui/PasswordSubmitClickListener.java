package com.bravedor.reader.app.ui;

import android.view.View;

class PasswordSubmitClickListener implements View.OnClickListener {
  final ChangePasswordActivity activity;

  PasswordSubmitClickListener(ChangePasswordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The request is sent only when validateInput accepts the fields.
    if (activity.validateInput()) {
      activity.submitChange();
    }
  }
}
