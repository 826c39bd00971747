/*
 * Signs the user in with the account form or one of four providers. The provider flows run through
 * the listener and callback classes built here: the provider's SDK or web dialog returns a code or
 * token, and the callbacks fill accessToken, uid, nickname, avatarUrl and isMale. Then
 * loginWithSource, loginWithWechatProfile or loginWithUnionId sends those values to MemberApi. The
 * fields are shared by all flows, so each flow must fill them before its server call. onDestroy
 * cancels the pending login and unregisters the WeChat code receiver that initData registered.
 */
package com.bravedor.reader.app.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.api.Baidu;
import com.bravedor.reader.api.HttpUtils;
import com.bravedor.reader.api.MemberApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.base.ContainerActivity;
import com.bravedor.reader.db.User;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.web.OauthDialog;
import com.bravedor.reader.web.OauthUrls;
import com.bravedor.reader.wxapi.WXEntryActivity;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.sso.SsoHandler;

import org.xutils.x;

/**
 * Login and register screen. EXTRA_BOOLEAN true (the default) opens the login form, false the
 * register form. Account login goes through the fragments; QQ, WeChat, Weibo and Baidu sign in here
 * and end in MemberApi's OAuth calls. A signed-in user is stored and the screen closes.
 */
public class LoginActivity extends ContainerActivity {
    public static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
    public static final String WEIBO_APP_KEY = "YOUR_WEIBO_APP_KEY";
    public static final String WEIBO_SCOPE = "all";
    public static final String BAIDU_API_KEY = "YOUR_BAIDU_API_KEY";

    /**
     * Filled by each provider's flow before the server login: token, provider user id (QQ open id,
     * WeChat open id, Weibo uid, Baidu userid), profile name, avatar and gender.
     */
    String accessToken;
    String uid;
    String nickname;
    String avatarUrl;
    boolean isMale;

    View.OnClickListener wechatClickListener = new LoginClickListener2(this);
    View.OnClickListener qqClickListener = new LoginPrimaryClickListener(this);
    View.OnClickListener weiboClickListener = new LoginSecondaryClickListener(this);
    View.OnClickListener baiduClickListener = new LoginTertiaryClickListener(this);

    OauthDialog loginDialog;
    Baidu baiduApi;
    private SsoHandler weiboHandler;
    private LoginCodeReceiver codeReceiver;
    private MemberApi memberApi;
    /**
     * Holds the latest MemberApi login call so onDestroy can cancel it; it stays null until one
     * starts.
     */
    private RequestHandle request;

    private void showFragment(Fragment fragment, Bundle args) {
        // Null args leave the fragment without arguments; initData passes the whole intent extras,
        // EXTRA_BOOLEAN included.
        if (args != null) {
            fragment.setArguments(args);
        }
        replaceFragment(fragment, null);
    }

    public void showLoginFragment(Bundle args) {
        setTitle("登录");
        showFragment(LoginFragment.newInstance(), args);
    }

    public void showRegisterFragment(Bundle args) {
        setTitle("注册");
        showFragment(RegisterFragment.newInstance(), args);
    }

    /**
     * Stores the user; the reply's token was already kept by JsonHandler. A chapter id the screen
     * was opened with goes back to the reader (singleTask), whose onNewIntent reloads it.
     */
    void onLoginSuccess(User user) {
        App.updateUser(user);
        // hasExtra is checked first because the default 0 from getLongExtra could not, on its own,
        // tell a missing chapter from id 0.
        if (getIntent().hasExtra("EXTRA_CHAPTER_ID")) {
            startActivity(new Intent(this, ReaderActivity.class)
                    .putExtra("EXTRA_CHAPTER_ID", getIntent().getLongExtra("EXTRA_CHAPTER_ID", 0)));
        }
        // finish runs either way, so the login screen does not stay on the back stack.
        finish();
    }

    void onLoginFailed() {
        // Hides the progress shown during the server login before the toast.
        dismissProgress();
        showToast("登录失败");
    }

    /**
     * The third-party logins start only with a network.
     */
    boolean canLogin() {
        return checkNetworkWithToast();
    }

    boolean canLoginWithWechat() {
        return checkNetworkWithToast();
    }

    /**
     * QQ: the web authorization page; LoginResultCallback gets the code.
     */
    void loginWithQq() {
        loginDialog = new OauthDialog(this, new LoginResultCallback(this));
        loginDialog.show();
    }

    void loginAsync(String code) {
        // Called with the code from the QQ authorization dialog; the exchange runs in QqLoginTask.
        new QqLoginTask(this, code).execute();
    }

    void loginWithWeibo() {
        // Kept in a field because onActivityResult must hand the single sign-on result back to
        // this handler.
        weiboHandler = new SsoHandler(this, new AuthInfo(this, WEIBO_APP_KEY,
                OauthUrls.CALLBACK_URL, WEIBO_SCOPE));
        weiboHandler.authorize(new WeiboAuthListener(this));
    }

    void fetchWeiboUserInfo() {
        RequestParams params = new RequestParams();
        // Both values are read from the fields, so the Weibo token and uid must be set before this
        // call.
        params.put("access_token", accessToken);
        params.put("uid", uid);
        HttpUtils.getClient().get("https://api.weibo.com/2/users/show.json", params,
                new WeiboUserInfoHandler(this));
    }

    void loginWithBaidu() {
        baiduApi = new Baidu(BAIDU_API_KEY, this);
        baiduApi.authorize(this, false, true, new BaiduAuthListener(this));
    }

    void fetchBaiduUserInfo() {
        // Unlike the Weibo fetch, this one shows the loading view first.
        showLoading();
        RequestParams params = new RequestParams();
        // Only the token goes with this request, whereas the Weibo profile call also sends uid.
        params.put("access_token", accessToken);
        HttpUtils.getClient().get(
                "https://openapi.baidu.com/rest/2.0/passport/users/getLoggedInUser", params,
                new LoginUserInfoHandler(this));
    }

    /**
     * WeChat: the code from WXEntryActivity is exchanged for a token and open id. A broadcast
     * without a code means the user did not authorize, which ends the wait.
     */
    void fetchWechatAccessToken(String code) {
        if (code == null) {
            dismissProgress();
            return;
        }
        // The app id, secret and code are joined into one query string, and AccessTokenCallback
        // gets the reply with the token and open id.
        x.http().get(new org.xutils.http.RequestParams(
                "https://api.weixin.qq.com/sns/oauth2/access_token?appid="
                        + WXEntryActivity.APP_ID + "&secret=" + WECHAT_APP_SECRET + "&code=" + code
                        + "&grant_type=authorization_code"), new AccessTokenCallback(this));
    }

    void fetchWechatUserInfo(String accessToken, String openId) {
        // The token and open id come in as arguments here, not from the fields; UserInfoCallback
        // gets the profile.
        x.http().get(new org.xutils.http.RequestParams(
                "https://api.weixin.qq.com/sns/userinfo?access_token=" + accessToken
                        + "&openid=" + openId), new UserInfoCallback(this));
    }

    /**
     * WeChat login with the profile just fetched.
     */
    void loginWithWechatProfile(String unionId) {
        // Needs uid, accessToken, nickname and avatarUrl already filled from WeChat; isMale is not
        // sent on this path.
        request = memberApi.oauthQwFull(uid, accessToken, nickname, avatarUrl, unionId,
                new LoginRequestCallback(this, this, UserResponse.class));
    }

    /**
     * WeChat login with a stored union id only.
     */
    void loginWithUnionId(String unionId) {
        // Sends the union id alone, so none of the profile fields need to be set.
        request = memberApi.oauthQw(unionId,
                new LoginSuccessCallback(this, this, UserResponse.class));
    }

    /**
     * QQ (1), Weibo (2) and Baidu (3) login with the profile the provider gave.
     */
    void loginWithSource(int source) {
        // source tells the server which provider the uid and token belong to; a Weibo login passes
        // 2.
        request = memberApi.oauthMember(uid, accessToken, source, nickname, avatarUrl, isMale,
                new LoginProcessCallback(this, this, UserResponse.class));
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void initData() {
        // Set before any login can start, since every server login goes through memberApi.
        memberApi = MemberApi.getInstance(activity);
        codeReceiver = new LoginCodeReceiver(this);
        // Registered for the whole life of the screen, so the WeChat code arrives even while
        // another app is in front; onDestroy unregisters it.
        registerReceiver(codeReceiver, new IntentFilter(WXEntryActivity.ACTION_AUTH_CODE));

        Bundle extras = getIntent().getExtras();
        if (getIntent().getBooleanExtra("EXTRA_BOOLEAN", true)) {
            showLoginFragment(extras);
        } else {
            showRegisterFragment(extras);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Weibo's single sign-on answers through this activity's result.
        if (weiboHandler != null) {
            weiboHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        HttpUtils.cancel(request);
        // Null only if initData never ran, in which case there is nothing to unregister.
        if (codeReceiver != null) {
            unregisterReceiver(codeReceiver);
        }
        super.onDestroy();
    }
}
