package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.app.other.AccountReceiver;
import com.bravedor.reader.app.other.App;

class AccountStateReceiver extends AccountReceiver {
    final MainActivity2 activity;

    AccountStateReceiver(MainActivity2 mainActivity, Context context) {
        super(context);
        this.activity = mainActivity;
    }

    @Override
    public void onAccountChanged(boolean state) {
        super.onAccountChanged(state);
        // Any exception is swallowed, so a failure midway leaves the later steps unapplied.
        try {
            activity.recommendFragment.showLoadingState();
            activity.recommendFragment.reinit();
            // A guest (uid zero or below) gets the fourth tab button and loses userFragment; a
            // signed-in user gets the reverse.
            if (App.getUid2() <= 0) {
                activity.fourthTabButton.setVisibility(View.VISIBLE);
                // The size checks keep the list at three or four fragments across repeated events.
                if (activity.fragments.size() == 4) {
                    activity.fragments.remove(activity.userFragment);
                }
                activity.pagerAdapter.notifyDataSetChanged();
            } else {
                if (activity.fragments.size() == 3) {
                    activity.fragments.add(activity.userFragment);
                }
                activity.fourthTabButton.setVisibility(View.GONE);
                activity.pagerAdapter.notifyDataSetChanged();
                // A me page whose views exist shows the new account at once.
                if (activity.userFragment.getView() != null) {
                    activity.userFragment.loadUserInfo();
                }
            }

        } catch (Exception e) {
        }
    }
}
