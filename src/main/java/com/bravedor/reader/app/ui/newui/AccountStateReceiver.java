package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.view.View;

import com.bravedor.reader.app.other.AccountReceiver;
import com.bravedor.reader.app.other.App;

class AccountStateReceiver extends AccountReceiver {
    final MainActivity2 activity;

    AccountStateReceiver(MainActivity2 mainActivity, Context c) {
        super(c);
        this.activity = mainActivity;
    }

    @Override
    public void onAccountStateChanged(boolean state) {
        super.onAccountStateChanged(state);
        // Any exception is swallowed, so a failure midway leaves the later steps unapplied.
        try {
            activity.recommendFragment.showLoadingState();
            // A balance of zero or below shows the fourth tab button and drops userFragment; a
            // positive balance does the reverse.
            if (App.getBalance() <= 0) {
                activity.fourthTabButton.setVisibility(View.VISIBLE);
                // The size checks keep the list at three or four fragments across repeated events.
                if (activity.fragments.size() == 4) {
                    activity.fragments.remove(activity.userFragment);
                }
                activity.pagerAdapter.c();
            } else {
                if (activity.fragments.size() == 3) {
                    activity.fragments.add(activity.userFragment);
                }
                activity.fourthTabButton.setVisibility(View.GONE);
                activity.pagerAdapter.c();
                activity.userFragment.getLayoutRes();
            }

        } catch (Exception e) {
        }
    }
}
