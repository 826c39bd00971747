/*
 * Registration screen with account, password and confirmation fields, where each password field is
 * paired with an EditVisibility toggle, plus a login link and four third-party buttons. initData
 * casts the host to LoginActivity and wires the link and register button to a
 * RegisterClickListener. The third-party buttons get the activity's own listeners. On a register
 * click, isInputValid reads the trimmed fields into account, password and confirmPassword.
 * submitRegister then sends them through MemberApi with a RegisterCallback, and onDestroyView
 * cancels the latest request.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.widget.EditVisibility;
import com.loopj.android.http.RequestHandle;

/**
 * 注册界面
 */
public class RegisterFragment extends BaseFragment {
    private ImageView avatarView;
    private EditText accountInput;
    private EditText passwordInput;
    private EditText confirmInput;
    private EditVisibility passwordToggle;
    private EditVisibility confirmToggle;

    private View loginLink;
    private View registerButton;
    private View qqButton;
    private View weiboButton;
    private View baiduButton;
    private View weixinButton;

    private MemberApi userService;
    private RequestHandle requestHandle;

    /**
     * isInputValid fills these and submitRegister reads them, so validation must run before each
     * submit.
     */
    private String account;
    private String password;
    private String confirmPassword;

    private View.OnClickListener clickListener = new RegisterClickListener(this);
    private JsonHandler<UserResponse> registerCallback;

    /**
     * Null until initData casts the activity. RegisterClickListener and RegisterCallback reach the
     * activity through this field.
     */
    LoginActivity loginActivity;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_register;
    }

    @Override
    protected void bindContentView(View rootView) {
        avatarView = (ImageView) findView(R.id.ivavatar);

        accountInput = (EditText) findView(R.id.etaccount);
        passwordInput = (EditText) findView(R.id.etpassword);
        confirmInput = (EditText) findView(R.id.etcpassword);

        passwordToggle = (EditVisibility) findView(R.id.evpassword);
        // Each toggle is bound to its own field, so the password and confirmation are shown or
        // hidden separately.
        passwordToggle.setEditText(passwordInput);
        confirmToggle = (EditVisibility) findView(R.id.evcpassword);
        confirmToggle.setEditText(confirmInput);

        loginLink = findView(R.id.vlogin);
        registerButton = findView(R.id.btnregister);

        qqButton = findView(R.id.vqq);
        weiboButton = findView(R.id.vwebo);
        baiduButton = findView(R.id.vbaidu);
        weixinButton = findView(R.id.vweixin);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        loginActivity = (LoginActivity) activity;
        loginLink.setOnClickListener(clickListener);
        registerButton.setOnClickListener(clickListener);

        qqButton.setOnClickListener(loginActivity.qqClickListener);
        weiboButton.setOnClickListener(loginActivity.weiboClickListener);
        baiduButton.setOnClickListener(loginActivity.baiduClickListener);
        weixinButton.setOnClickListener(loginActivity.wechatClickListener);

        userService = MemberApi.getInstance(activity);
    }

    /**
     * Checks run in order and stop at the first failure, which sets an error on that field and
     * focuses it. The account and password need at least 6 characters, and the confirmation must
     * be non-empty and equal to the password. Values are trimmed first, so "  abc  " counts as 3
     * characters.
     */
    final boolean isInputValid() {
        account = accountInput.getText().toString().trim();
        if (AppUtils.isEmpty(account)) {
            accountInput.setError(getString(R.string.account_empty_hint));
            accountInput.requestFocus();
            return false;
        }

        if (account.length() < 6) {
            accountInput.setError(getString(R.string.account_invalide_hint));
            accountInput.requestFocus();
            return false;
        }

        password = passwordInput.getText().toString().trim();
        if (AppUtils.isEmpty(password)) {
            passwordInput.setError(getString(R.string.password_empty_hint));
            passwordInput.requestFocus();
            return false;
        }

        // Example: a 5-character password fails here even when the confirmation matches it.
        if (password.length() < 6) {
            passwordInput.setError(getString(R.string.password_invalide_hint));
            passwordInput.requestFocus();
            return false;
        }

        confirmPassword = confirmInput.getText().toString().trim();
        // An empty confirmation reuses the password-empty message.
        if (AppUtils.isEmpty(confirmPassword)) {
            confirmInput.setError(getString(R.string.password_empty_hint));
            confirmInput.requestFocus();
            return false;
        }

        // Both sides are trimmed, so "secret1 " and "secret1" count as equal.
        if (!password.equals(confirmPassword)) {
            confirmInput.setError(getString(R.string.cpassword_invalide_hint));
            confirmInput.requestFocus();
            return false;
        }

        return true;
    }

    final void submitRegister() {
        // When checkNetwork returns false, no request or callback is created.
        if (checkNetwork()) {
            // A new callback is built for each submission, and requestHandle holds only the latest
            // request.
            registerCallback = new RegisterCallback(this, activity, UserResponse.class);
            requestHandle = userService.register(account, password, confirmPassword, registerCallback);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels the latest registration request before the base teardown.
        HttpUtils.cancel(requestHandle);
        super.onDestroyView();
    }
}
