/*
 * Receives the app exit broadcast for one BaseActivity: after the inherited onAppExit runs, it
 * calls that activity's onExit.
 */
package com.bravedor.reader.app.ui.base;

import android.content.Context;

import com.bravedor.reader.app.other.AppExitReceiver;

class ActivityExitReceiver extends AppExitReceiver {

    final BaseActivity activity;

    ActivityExitReceiver(final BaseActivity act, Context context) {
        super(context);
        activity = act;
    }

    @Override
    public void onAppExit() {
        super.onAppExit();
        activity.onExit();
    }
}
