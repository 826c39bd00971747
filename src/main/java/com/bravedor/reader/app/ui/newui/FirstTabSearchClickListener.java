package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.view.View;

/**
 * Opens SearchActivity3 from MainActivity2 when the first tab's top button is tapped.
 */
class FirstTabSearchClickListener implements View.OnClickListener {
    final MainTabCheckedListener outer;

    FirstTabSearchClickListener(MainTabCheckedListener tabListener) {
        this.outer = tabListener;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(outer.activity, SearchActivity3.class);
        outer.activity.startActivity(intent);
    }
}
