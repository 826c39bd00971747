/*
 * Provides the account-and-password login screen. bindContentView finds the views, and initData
 * wires login, forgot and register clicks to one shared LoginFragmentClickListener. The WeChat,
 * QQ, Weibo and Baidu buttons get listeners owned by LoginActivity, and a returning user's account
 * and avatar are prefilled. A login click runs validateInput, which stores the trimmed account and
 * password in fields. login then sends them through MemberApi with a LoginResponseCallback.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.BaseFragment;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.widget.EditVisibility;
import com.loopj.android.http.RequestHandle;

public class LoginFragment extends BaseFragment {
    private RequestHandle request;
    private MemberApi userService;
    /**
     * Set in initData from the host activity; the click listener uses it to open registration.
     */
    LoginActivity loginActivity;

    /**
     * Package-visible so LoginResponseCallback can hide the keyboard from these fields' windows.
     */
    EditText accountEdit;
    EditText passwordEdit;
    private ImageView avatarView;
    private EditVisibility passwordVisibility;
    private View loginButton;
    private View registerView;
    private View forgotView;
    private View wechatView;
    private View qqView;
    private View weiboView;
    private View baiduView;

    /**
     * Filled by validateInput and read by login, so login must follow a successful validation.
     */
    private String account;
    private String password;
    private JsonHandler<UserResponse> loginCallback;

    public static LoginFragment newInstance() {
        return new LoginFragment();
    }

    private View.OnClickListener clickListener = new LoginFragmentClickListener(this);

    final void toFindPassword() {
        Intent intent = new Intent(activity, FindPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * Checks run in order: account not empty, account at least 6 characters, password not empty,
     * password at least 6 characters. The first failure marks its field and focuses it. Example:
     * account "abc12" (5 characters) stops at the second check, and the password is never read.
     */
    final boolean validateInput() {
        boolean is_valid = false;
        account = accountEdit.getText().toString().trim();
        if (AppUtils.isEmpty(account)) {
            accountEdit.setError(getString(R.string.account_empty_hint));
            accountEdit.requestFocus();
        } else {
            if (account.length() < 6) {
                accountEdit.setError(getString(R.string.account_invalide_hint));
                accountEdit.requestFocus();
            } else {
                password = passwordEdit.getText().toString().trim();
                if (AppUtils.isEmpty(password)) {
                    passwordEdit.setError(getString(R.string.password_empty_hint));
                    passwordEdit.requestFocus();
                } else {
                    if (password.length() < 6) {
                        passwordEdit.setError(getString(R.string.password_invalide_hint));
                        passwordEdit.requestFocus();
                    } else {
                        is_valid = true;
                    }
                }
            }
        }
        return is_valid;
    }

    final void login() {
        if (checkNetwork()) {
            loginCallback = new LoginResponseCallback(this, activity,
                    UserResponse.class);
            // The handle is kept so onDestroy can cancel a pending login.
            request = userService.login(account, password, loginCallback);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void bindContentView(View content) {
        avatarView = findView(R.id.ivavatar);
        accountEdit = findView(R.id.etaccount);
        passwordEdit = findView(R.id.etpassword);
        passwordVisibility = findView(R.id.evpassword);
        // Links the visibility toggle to the password field it controls.
        passwordVisibility.setEditText(passwordEdit);
        
        loginButton = findView(R.id.btnlogin);
        
        forgotView = findView(R.id.vforgot);
        
        registerView = findView(R.id.vregister);
        
        wechatView = findView(R.id.vweixin);
        
        qqView = findView(R.id.vqq);
        
        weiboView = findView(R.id.vwebo);
        
        baiduView = findView(R.id.vbaidu);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The cast assumes the host is a LoginActivity, whose shared click listeners are wired
        // below.
        loginActivity = (LoginActivity) activity;

        loginButton.setOnClickListener(clickListener);

        forgotView.setOnClickListener(clickListener);

        registerView.setOnClickListener(clickListener);
        
        wechatView.setOnClickListener(loginActivity.wechatClickListener);

        qqView.setOnClickListener(loginActivity.qqClickListener);

        weiboView.setOnClickListener(loginActivity.weiboClickListener);

        baiduView.setOnClickListener(loginActivity.baiduClickListener);

        userService = MemberApi.getInstance(activity);

        User localUser = App.getCurrentUser();
        Long uid = localUser.getUid();
        // Only a user with a positive uid counts as a previous login; a null or zero uid leaves
        // the fields blank.
        if (uid != null && uid > 0) {
            accountEdit.setText(localUser.getAccount());
            // Puts the cursor after the prefilled account text.
            accountEdit.setSelection(accountEdit.getText().length());
            loadImage(localUser.getAvatar(), avatarView);
        }
    }

    @Override
    public void onDestroy() {
        HttpUtils.cancel(request);
        super.onDestroy();
    }
}
