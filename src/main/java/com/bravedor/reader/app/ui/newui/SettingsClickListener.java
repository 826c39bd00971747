package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

/**
 * Opens SettingActivity1 from MainActivity2 when the fourth tab's top button is tapped.
 */
class SettingsClickListener implements View.OnClickListener {

    final MainTabCheckedListener outer;

    SettingsClickListener(MainTabCheckedListener l) {

        this.outer = l;
    }

    @Override
    public void onClick(View view) {

        Intent mintent = new Intent(outer.activity, SettingActivity1.class);
        outer.activity.startActivity(mintent);

    }
}
