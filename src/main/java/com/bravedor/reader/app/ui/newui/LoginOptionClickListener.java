/*
 * Routes clicks on the login form by view id. The login button submits only after validateInput()
 * passes, the register link calls openLoginActivity with null, and the forgot link opens password
 * recovery. Other ids are ignored.
 */
package com.bravedor.reader.app.ui.newui;

import android.view.View;

import com.bravedor.reader.R;

class LoginOptionClickListener implements View.OnClickListener {

    final LoginFragment2 fragment;

    LoginOptionClickListener(LoginFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 立即登录
            case R.id.btnlogin:
                // 检查输入数据
                if (fragment.validateInput()) {
                    fragment.doLogin();
                }
                break;
            // 没有账号
            case R.id.vregister:
                fragment.openLoginActivity(null);
                break;
            // 忘记密码
            case R.id.vforgot:
                fragment.openFindPassword();
                break;
        }
    }
}
