/*
 * Login form that reads and checks an account and password and sends them to MemberApi. It also
 * starts QQ, Weibo, Baidu and WeChat sign-in. Each provider flow runs through listener and
 * callback classes in this package that hold this fragment and call back into its methods. Those
 * classes fill the shared token and profile fields, and an inspect method then sends those fields
 * to the server. validateInput has to run before doLogin, because doLogin sends the account and
 * password fields that validateInput fills.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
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
import com.bravedor.reader.wxapi.WXEntryActivity;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.xutils.x;

/**
 * Login form of the new UI. Nothing creates it: it holds only what its helpers in this package
 * call, with LoginActivity's keys. Every path ends in a MemberApi call whose handler passes the
 * user to handleLoginSuccess.
 */
public class LoginFragment2 extends BaseFragment {

    /**
     * Filled by the provider flows before the server login: the token, the provider's user id, the
     * profile name, the avatar url and whether the profile is male.
     */
    String accessToken;
    String openId;
    String nickName;
    String avatarUrl;
    boolean male;

    /**
     * Package-visible so that the helper classes of each flow can still reach the Baidu client and
     * the QQ dialog after the flow has started.
     */
    Baidu baiduApi;
    OauthDialog loginDialog;

    private EditText accountEdit;
    private EditText passwordEdit;
    private String account;
    private String password;
    /**
     * Set in initData. doLogin and the inspect methods use it, so none of them may run before
     * initData.
     */
    private MemberApi userService;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initView(View view) {
        accountEdit = findView(R.id.etaccount);
        passwordEdit = findView(R.id.etpassword);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userService = MemberApi.getInstance(activity);
    }

    /**
     * Same rules as the old login form: account and password are trimmed and need at least 6
     * characters each. The first failing field is marked and focused.
     */
    boolean validateInput() {
        // The trimmed values are kept in fields for doLogin. For example, "  abc123 " becomes
        // "abc123", which is 6 characters and passes the length check.
        account = accountEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        if (AppUtils.isEmpty(account)) {
            return markInvalid(accountEdit, R.string.account_empty_hint);
        }
        // A 5-character account such as "abcde" fails here even though it is not empty.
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

    /**
     * Always returns false, so each failing check can return in one statement. setError puts the
     * message on the field and requestFocus moves the cursor there.
     */
    private boolean markInvalid(EditText edit, int messageId) {
        edit.setError(getString(messageId));
        edit.requestFocus();
        return false;
    }

    void doLogin() {
        // When checkNetwork returns false, nothing is sent and no handler runs.
        if (checkNetwork()) {
            // Sends the values last stored by validateInput, not the current text of the edit
            // fields.
            userService.login(account, password,
                    new LoginUserHandler(this, activity, UserResponse.class));
        }
    }

    /**
     * "No account": the login screen opens on its register form.
     */
    void openLoginActivity(Bundle extras) {
        Intent intent = new Intent(activity, LoginActivity.class);
        // The false value is what picks the register form. The extras are merged after it, so a
        // caller's bundle carrying the same key overrides it.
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
        // The user is stored app-wide before finish, so it is in place before this screen closes.
        App.updateUser(user);
        activity.finish();
    }

    void showLoginFailed() {
        // Hides any loading dialog that a provider flow opened, such as the one in
        // fetchBaiduUserInfo, before the toast appears.
        hideLoadingDialog();
        showToast("登录失败");
    }

    /**
     * QQ: the web authorization page; LoginResultListener gets the code.
     */
    void loginWithQq() {
        // Kept in loginDialog so that the other classes of the QQ flow can reach the dialog after
        // it is shown.
        loginDialog = new OauthDialog(activity, new LoginResultListener(this));
        loginDialog.show();
    }

    void handleAuthResult(String code) {
        // Each code starts a new QqLoginTask. The task is not kept, so nothing here can cancel it.
        new QqLoginTask(this, code).execute();
    }

    /**
     * Weibo: its authorization dialog asks the user to confirm; WeiboAuthListener gets the token.
     */
    void loginWithWeibo() {
        // Uses LoginActivity's Weibo app key and scope, together with the shared OAuth callback
        // URL from OauthUrls.
        new SsoHandler(activity, new AuthInfo(activity, LoginActivity.WEIBO_APP_KEY,
                OauthUrls.CALLBACK_URL, LoginActivity.WEIBO_SCOPE)).authorize(new WeiboAuthListener(this));
    }

    /**
     * accessToken and openId must already be filled. Both go as query parameters to Weibo's user
     * profile endpoint, and WeiboUserInfoHandler receives the reply.
     */
    void fetchWeiboUserInfo() {
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        params.put("uid", openId);
        HttpUtils.getClient().get("https://api.weibo.com/2/users/show.json", params,
                new WeiboUserInfoHandler(this));
    }

    void loginWithBaidu() {
        // A new client is made on every attempt and replaces the previous one in baiduApi.
        baiduApi = new Baidu(LoginActivity.BAIDU_API_KEY, activity);
        baiduApi.authorize(activity, false, true, new BaiduAuthListener(this));
    }

    void fetchBaiduUserInfo() {
        // Unlike the Weibo fetch, this one shows the loading dialog, which showLoginFailed hides.
        showLoadingDialog();
        RequestParams params = new RequestParams();
        params.put("access_token", accessToken);
        HttpUtils.getClient().get(
                "https://openapi.baidu.com/rest/2.0/passport/users/getInfo", params,
                new BaiduUserInfoHandler(this));
    }

    /**
     * WeChat: the code is exchanged for a token and open id.
     */
    void fetchWechatToken(String code) {
        // Uses xUtils rather than the HttpUtils client used for Weibo and Baidu. The app id,
        // secret and code are joined straight into the query string, and OAuthTokenCallback
        // receives the token reply.
        x.http().get(new org.xutils.http.RequestParams(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid=" + WXEntryActivity.APP_ID
                        + "&secret=" + LoginActivity.WECHAT_APP_SECRET + "&code=" + code
                        + "&grant_type=authorization_code"), new OAuthTokenCallback(this));
    }

    /**
     * Takes the token and open id as arguments rather than reading the fields. Callers pass in
     * whatever the token reply gave.
     */
    void fetchWechatUserInfo(String accessToken, String openId) {
        x.http().get(new org.xutils.http.RequestParams(
                "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken
                        + "&openid=" + openId), new WechatUserInfoCallback(this));
    }

    /**
     * WeChat login with the profile just fetched.
     */
    void inspectUser(String unionId) {
        // Sends the openId, accessToken, nickName and avatarUrl fields. The WeChat token and
        // profile fetches must therefore have filled them before this runs.
        userService.oauthQwFull(openId, accessToken, nickName, avatarUrl, unionId,
                new UserSyncHandler(this, activity, UserResponse.class));
    }

    /**
     * WeChat login with a stored union id only.
     */
    void loginWithCachedUnionId(String unionId) {
        // Only the union id goes to the server here; WeChat itself is not contacted.
        userService.oauthQw(unionId,
                new UserInfoResponseHandler(this, activity, UserResponse.class));
    }

    /**
     * QQ (1), Weibo (2) and Baidu (3) login with the profile the provider gave.
     */
    void inspectThirdPartyUser(int source) {
        // source picks the provider, so after a Weibo flow the caller passes 2. Unlike the WeChat
        // calls above, this one also sends male.
        userService.oauthMember(openId, accessToken, source, nickName, avatarUrl,
                male, new ThirdPartyUserHandler(this, activity, UserResponse.class));
    }
}
