/*
 * Handles the reply to a logout request from MainActivity. A reply with user data updates the
 * stored current user. An error finishes the main activity, resets the common request token and
 * opens the login screen.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.Navigator;

class LogoutResponseCallback extends JsonHandler<UserResponse> {
    final MainActivity activity;

     LogoutResponseCallback(MainActivity activity, Context context,
            Class<UserResponse> responseType) {
        super(context, responseType);
        this.activity = activity;
    }

    @Override
    public void onSuccess(UserResponse response) {
        super.onSuccess(response);
        if (response.getData() != null) {
            App.updateUser(response.getData());
        }
    }

    @Override
    public void onError(UserResponse errorResponse) {
        super.onError(errorResponse);
        activity.finish();
        // The token is reset before the login screen opens, so the old token is not sent from
        // there.
        CommonParams.setToken("");
        Navigator.openLogin(activity.activity);
    }
}
