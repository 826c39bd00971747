/*
 * Opens SearchActivity3 when its view is clicked, starting it from the held main activity.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

class MainSearchClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    MainSearchClickListener(MainActivity2 mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, SearchActivity3.class);
        activity.startActivity(intent);
    }
}
