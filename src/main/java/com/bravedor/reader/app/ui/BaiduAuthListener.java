/*
 * Receives the result of the Baidu authorization dialog for LoginActivity. On completion it copies
 * the access token into activity.accessToken and then starts the Baidu user-info fetch; the
 * exception, cancel and error callbacks do nothing.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;

import com.baidu.api.BaiduDialog;
import com.baidu.api.BaiduDialogError;
import com.baidu.api.BaiduException;
import com.bravedor.reader.util.Logger;

class BaiduAuthListener implements BaiduDialog.BaiduDialogListener {

    final LoginActivity activity;

    BaiduAuthListener(LoginActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBaiduException(BaiduException e) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onError(BaiduDialogError error) {

    }

    @Override
    public void onComplete(Bundle bundle) {
        // only the keys are logged, the bundle carries the access token
        Logger.debug("Baidu" + bundle.keySet());
        // The token comes from the activity's token manager, not from the bundle.
        activity.accessToken = activity.baiduApi.getAccessTokenManager().getAccessToken();
        activity.fetchBaiduUserInfo();
    }
}
