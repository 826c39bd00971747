/*
 * Change-password form with old, new and confirm fields, each paired with a visibility toggle.
 * validateInput checks the input and stores the trimmed values in fields, and submitChange sends
 * those fields through MemberApi.editPwd, so submitting depends on a passing validation first.
 * onDestroy cancels any pending request.
 */
package com.bravedor.reader.app.ui;

import android.view.View;
import android.widget.EditText;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.widget.EditVisibility;
import com.loopj.android.http.RequestHandle;

public class ChangePasswordActivity extends BaseActivity {

	private EditText oldPasswordEdit;
	private EditText newPasswordEdit;
	private EditText confirmPasswordEdit;

	private EditVisibility oldPasswordVisibility;
	private EditVisibility newPasswordVisibility;
	private EditVisibility confirmPasswordVisibility;
	private View confirmButton;

	private MemberApi userApi;
	private JsonHandler<UserResponse> callback;
	private RequestHandle request;
	private String oldPassword;
	private String newPassword;
	private String confirmPassword;

	/**
	 * The checks run in order and stop at the first failure, which puts an error on that field and
	 * focuses it. The order is: old password empty, old shorter than 6, new empty, new shorter
	 * than 6, new equal to old, confirm empty, confirm different from new. For example, old
	 * "abc123" with new "abc123" fails at the same-password check.
	 */
	final boolean validateInput() {
		boolean valid = false;
		// The old password is stored on every call. The new and confirm values are stored only
		// once the earlier checks pass, so after a failure they may still hold values from an
		// earlier attempt.
		oldPassword = oldPasswordEdit.getText().toString().trim();
		if (AppUtils.isEmpty(oldPassword)) {
			oldPasswordEdit.setError(getString(R.string.password_empty_hint));
			oldPasswordEdit.requestFocus();
		} else if (oldPassword.length() < 6) {
			oldPasswordEdit.setError(getString(R.string.password_invalide_hint));
			oldPasswordEdit.requestFocus();
		} else {
			newPassword = newPasswordEdit.getText().toString().trim();
			if (AppUtils.isEmpty(newPassword)) {
				newPasswordEdit.setError(getString(R.string.password_empty_hint));
				newPasswordEdit.requestFocus();
			} else if (newPassword.length() < 6) {
				newPasswordEdit.setError(getString(R.string.password_invalide_hint));
				newPasswordEdit.requestFocus();
			} else if(newPassword.equals(oldPassword)) {
				newPasswordEdit.setError(getString(R.string.oldpassword_password_same_hint));
				newPasswordEdit.requestFocus();
			} else {
				confirmPassword = confirmPasswordEdit.getText().toString().trim();
				if (AppUtils.isEmpty(confirmPassword)) {
					confirmPasswordEdit.setError(getString(R.string.password_empty_hint));
					confirmPasswordEdit.requestFocus();
				} else if (!newPassword.equals(confirmPassword)) {
					confirmPasswordEdit.setError(getString(R.string.cpassword_invalide_hint));
					confirmPasswordEdit.requestFocus();
				} 
				else {
					valid = true;
				}
			}
		}
		return valid;
	}

	/**
	 * Sends all three stored values. The handle is kept so that onDestroy can cancel it.
	 */
	final void submitChange() {
		if (checkNetworkWithToast()) {
			callback = new ChangePasswordCallback(this, activity,
					UserResponse.class);
			request = userApi.editPwd(oldPassword, newPassword,
					confirmPassword, callback);
		}
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_changepassword;
	}

	@Override
	protected void initViews() {
		oldPasswordEdit = (EditText) findView(R.id.etoldpassword);
		newPasswordEdit = (EditText) findView(R.id.etpassword);
		confirmPasswordEdit = (EditText) findView(R.id.etcpassword);

		// Each toggle is bound to its own edit text, so it acts only on that field.
		oldPasswordVisibility = (EditVisibility) findView(R.id.evopassword);
		oldPasswordVisibility.setEditText(oldPasswordEdit);
		newPasswordVisibility = (EditVisibility) findView(R.id.evpassword);
		newPasswordVisibility.setEditText(newPasswordEdit);
		confirmPasswordVisibility = (EditVisibility) findView(R.id.evcpassword);
		confirmPasswordVisibility.setEditText(confirmPasswordEdit);

		confirmButton = findViewById(R.id.vconfirm);
	}

	@Override
	protected void initData() {
		setTitle("修改密码");
		userApi = MemberApi.getInstance(activity);

		confirmButton.setOnClickListener(new PasswordSubmitClickListener(this));
	}

	@Override
	public void onDestroy() {
		// Cancels the request kept by submitChange when the screen is destroyed.
		HttpUtils.cancel(request);
		super.onDestroy();
	}
}
