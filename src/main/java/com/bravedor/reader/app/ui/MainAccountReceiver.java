/*
 * Refreshes the main screen when the account changes. The side menu always gets the current user,
 * and the user fragment reloads its info. The shelf reloads only for a personal-tab change.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.bravedor.reader.app.other.AccountReceiver;
import com.bravedor.reader.app.other.App;

class MainAccountReceiver extends AccountReceiver {
    final MainActivity activity;

     MainAccountReceiver(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onAccountChanged(boolean isPersonalTab) {
        super.onAccountChanged(isPersonalTab);
        activity.sideMenu.setUser(App.getCurrentUser());
        // Both fragments stay null until their tabs have been opened, hence the checks.
        if (activity.userFragment != null)
            activity.userFragment.loadUserInfo();

        if (isPersonalTab && activity.shelfFragment != null)
            activity.shelfFragment.retryLoad();

    }

}
