/*
 * Handles the user-info response for MainActivity2. Present data replaces the app's user and
 * absent data changes nothing. An error response closes the activity, empties the token and opens
 * the login screen.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;

import com.bravedor.reader.api.CommonParams;
import com.bravedor.reader.api.JsonHandler;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.response.UserResponse;
import com.bravedor.reader.util.Navigator;

class UserInfoCallback extends JsonHandler<UserResponse> {
    final MainActivity2 activity;

    UserInfoCallback(MainActivity2 mainActivity, Context context, Class responseType) {
        super(context, responseType);
        this.activity = mainActivity;
    }

    @Override
    public void onSuccess(UserResponse response) {
        super.onSuccess(response);
        if (response.getData() != null) {
            App.updateUser(response.getData());
        }
    }

    @Override
    public void onError(UserResponse response) {
        super.onError(response);
        // Finishing first means leaving the login screen does not return to this activity.
        activity.finish();
        CommonParams.setToken("");
        Navigator.openLogin(activity);
    }
}
