/*
 * Logs in through QQ off the main thread. doInBackground trades the token for an access token,
 * then uses it to fetch the open id and the user info. Along the way it stores accessToken and uid
 * on the activity. onPostExecute copies nickname, avatar and gender onto the activity and calls
 * loginWithSource(1), or dismisses the progress when no info came back.
 */
package com.bravedor.reader.app.ui;

import android.os.AsyncTask;

import com.bravedor.reader.web.OauthUrls;
import com.bravedor.reader.util.StringCodec;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class QqLoginTask extends AsyncTask<Void, Void, JSONObject> {
    final LoginActivity activity;

     QqLoginTask(LoginActivity activity, String token) {
        this.activity = activity;
        this.token = token;
    }

    private final String token;

    protected JSONObject doLogin(Void... params) {
        String url = OauthUrls.tokenUrl(token);
        try {
            String reply = StringCodec.fetch(url);
            String accessToken = OauthUrls.extractAccessToken(reply);
            // A reply without an access token ends the task with null before any later request is
            // made.
            if (accessToken == null) {
                return null;
            }
            activity.accessToken = accessToken;
            url = OauthUrls.meUrl(activity.accessToken);
            reply = StringCodec.fetch(url);
            activity.uid = OauthUrls.extractOpenId(reply);
            url = OauthUrls.userInfoUrl(activity.accessToken, activity.uid);
            reply = StringCodec.fetch(url);
            JSONObject userInfo;
            try {
                if (reply != null) {
                    userInfo = new JSONObject(reply);
                    // Only a reply whose ret field exists and equals 0 is accepted. A missing or
                    // non-zero ret, a null reply, bad JSON or a failed fetch all return null.
                    if (userInfo.has("ret") && userInfo.optInt("ret") == 0) {
                        return userInfo;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onLoginResult(JSONObject json) {
        super.onPostExecute(json);
        if (json != null) {
            activity.nickname = json.optString("nickname");
            activity.avatarUrl = json.optString("figureurl_qq_2");
            // isMale is true only when gender equals that exact literal; a missing gender gives
            // false.
            activity.isMale = json.optString("gender").equals("男");
            activity.loginWithSource(1);
        } else {
            activity.dismissProgress();
        }
    }

    @Override
    protected JSONObject doInBackground(Void... params) {
        return doLogin(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoading();
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        onLoginResult(result);
    }
}
