/*
 * Opens SearchActivity3 from the first tab's search button; MainTabCheckedListener installs it and
 * supplies the activity to start from.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

class FirstTabSearchClickListener implements View.OnClickListener {
    final MainTabCheckedListener listener;

    FirstTabSearchClickListener(MainTabCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(listener.activity, SearchActivity3.class);
        listener.activity.startActivity(intent);
    }
}
