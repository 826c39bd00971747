/*
 * Opens SettingActivity1 from the top button while the fourth tab is checked, starting it from the
 * main activity reached through MainTabCheckedListener.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final MainTabCheckedListener listener;

    SettingsClickListener(MainTabCheckedListener listener) {

        this.listener = listener;
    }

    @Override
    public void onClick(View view) {

        Intent intent = new Intent(listener.activity, SettingActivity1.class);
        listener.activity.startActivity(intent);

    }
}
