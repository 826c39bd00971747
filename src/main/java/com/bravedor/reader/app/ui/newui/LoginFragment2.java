package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.baidu.api.Baidu;
import com.bravedor.reader.R;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.FindPasswordActivity;
import com.bravedor.reader.app.ui.LoginActivity;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.web.OauthDialog;
import com.bravedor.reader.web.OauthUrls;
import com.bravedor.reader.widget.EditVisibility;
import com.bravedor.reader.wxapi.WXEntryActivity;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.xutils.x;

/**
 * Login form of the new UI: account and password, plus QQ, WeChat, Weibo and Baidu sign-in. Every
 * path ends in a MemberApi call whose handler passes the user to handleLoginSuccess.
 */
public class LoginFragment2 extends BaseFragment {
    private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    private static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    private static final String WEIBO_SCOPE = "all";
    private static final String BAIDU_API_KEY = "YOUR_BAIDU_API_KEY";

    /**
     * Filled by the provider flows before the server login: the token, the provider's user id, the
     * profile name, the avatar url (unionId) and whether the profile is male (rememberMe).
     */
    String accessToken;
    String weiboUid;
    String nickName;
    String unionId;
    boolean rememberMe;

    Baidu baiduApi;
    OauthDialog loginDialog;

    private EditText accountEdit;
    private EditText passwordEdit;
    private String account;
    private String password;
    private MemberApi userService;
    private RequestHandle request;
    private LoginCodeReceiver codeReceiver;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view) {
        accountEdit = findView(R.id.etaccount);
        passwordEdit = findView(R.id.etpassword);
        EditVisibility passwordVisibility = findView(R.id.evpassword);
        passwordVisibility.setEditText(passwordEdit);

        View.OnClickListener optionListener = new LoginOptionClickListener(this);
        View loginButton = findView(R.id.btnlogin);
        loginButton.setOnClickListener(optionListener);
        View registerView = findView(R.id.vregister);
        registerView.setOnClickListener(optionListener);
        View forgotView = findView(R.id.vforgot);
        forgotView.setOnClickListener(optionListener);

        View wechatView = findView(R.id.vweixin);
        wechatView.setOnClickListener(new WechatLoginClickListener(this));
        View qqView = findView(R.id.vqq);
        qqView.setOnClickListener(new QqLoginClickListener(this));
        View weiboView = findView(R.id.vwebo);
        weiboView.setOnClickListener(new SinaLoginClickListener(this));
        View baiduView = findView(R.id.vbaidu);
        baiduView.setOnClickListener(new BaiduLoginClickListener(this));
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userService = MemberApi.getInstance(activity);
        // WXEntryActivity broadcasts the WeChat authorization code.
        codeReceiver = new LoginCodeReceiver(this);
        activity.registerReceiver(codeReceiver, new IntentFilter(WXEntryActivity.ACTION_AUTH_CODE));
    }

    /**
     * Same rules as the old login form: account and password are trimmed and need at least 6
     * characters each. The first failing field is marked and focused.
     */
    boolean validateInput() {
        account = accountEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        if (AppUtils.isEmpty(account)) {
            return markInvalid(accountEdit, R.string.account_empty_hint);
        }
        if (account.length() < 6) {
            return markInvalid(accountEdit, R.string.account_invalide_hint);
        }
        if (AppUtils.isEmpty(password)) {
            return markInvalid(passwordEdit, R.string.password_empty_hint);
        }
        if (password.length() < 6) {
            return markInvalid(passwordEdit, R.string.password_invalide_hint);
        }
        return true;
    }

    private boolean markInvalid(EditText edit, int messageId) {
        edit.setError(getString(messageId));
        edit.requestFocus();
        return false;
    }

    void doLogin() {
        if (checkNetwork()) {
            request = userService.login(account, password,
                    new LoginUserHandler(this, activity, UserResponse.class));
        }
    }

    /**
     * "No account": the login screen opens on its register form.
     */
    void openLoginActivity(Bundle extras) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("EXTRA_BOOLEAN", false);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    void openFindPassword() {
        openActivity(FindPasswordActivity.class);
    }

    /**
     * A reply without a user leaves the form open; its message was already shown. The reply's
     * token was kept by JsonHandler.
     */
    void handleLoginSuccess(User user) {
        if (user == null) {
            return;
        }
        App.updateUser(user);
        activity.finish();
    }

    void showLoginFailed() {
        hideLoadingDialog();
        showToast("登录失败");
    }

    /**
     * QQ: the web authorization page; LoginResultListener gets the code.
     */
    void loginWithQq() {
        loginDialog = new OauthDialog(activity, new LoginResultListener(this));
        loginDialog.show();
    }

    void handleAuthResult(String code) {
        new QqLoginTask(this, code).execute();
    }

    /**
     * Weibo: its authorization dialog asks the user to confirm; WeiboAuthListener gets the token.
     */
    void showConfirmDialog() {
        new SsoHandler(activity, new AuthInfo(activity, WEIBO_APP_KEY, OauthUrls.CALLBACK_URL,
                WEIBO_SCOPE)).authorize(new WeiboAuthListener(this));
    }

    void fetchWeiboUserInfo() {
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        params.put("uid", weiboUid);
        request = HttpUtils.getClient().get("https://api.weibo.com/2/users/show.json", params,
                new WeiboUserInfoHandler(this));
    }

    void loginWithBaidu() {
        baiduApi = new Baidu(BAIDU_API_KEY, activity);
        baiduApi.authorize(activity, false, true, new BaiduAuthListener(this));
    }

    void fetchBaiduUserInfo() {
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        request = HttpUtils.getClient().get(
                "https://openapi.baidu.com/rest/2.0/passport/users/getInfo", params,
                new BaiduUserInfoHandler(this));
    }

    /**
     * WeChat: the code is exchanged for a token and open id.
     */
    void getToken(String code) {
        x.http().get(new org.xutils.http.RequestParams(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WECHAT_APP_ID
                        + "&secret=" + WECHAT_APP_SECRET + "&code=" + code
                        + "&grant_type=authorization_code"), new OAuthTokenCallback(this));
    }

    void fetchWechatUserInfo(String accessToken, String openId) {
        x.http().get(new org.xutils.http.RequestParams(
                "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken
                        + "&openid=" + openId), new WechatUserInfoCallback(this));
    }

    /**
     * WeChat login with the profile just fetched.
     */
    void inspectUser(String unionId) {
        request = userService.oauthQwFull(weiboUid, accessToken, nickName, this.unionId, unionId,
                new UserSyncHandler(this, activity, UserResponse.class));
    }

    /**
     * WeChat login with a stored union id only.
     */
    void loginWithCachedUnionId(String unionId) {
        request = userService.oauthQw(unionId,
                new UserInfoResponseHandler(this, activity, UserResponse.class));
    }

    /**
     * QQ (1), Weibo (2) and Baidu (3) login with the profile the provider gave.
     */
    void inspectThirdPartyUser(int source) {
        request = userService.oauthMember(weiboUid, accessToken, source, nickName, unionId,
                rememberMe, new ThirdPartyUserHandler(this, activity, UserResponse.class));
    }

    @Override
    public void onDestroy() {
        HttpUtils.cancel(request);
        if (codeReceiver != null) {
            activity.unregisterReceiver(codeReceiver);
        }
        super.onDestroy();
    }
}
