/*
 * Handles a left-menu click by opening settings, then passing the clicked view to the menu's
 * listener when one is set.
 */
package com.bravedor.reader.widget;

import android.view.View;

import com.bravedor.reader.util.Navigator;

class ReaderMenuClickListener implements View.OnClickListener {

    final LeftMenuView menu;

    ReaderMenuClickListener(LeftMenuView menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        Navigator.openSettings(menu.getContext());
        if (menu.menuListener != null) {
            menu.menuListener.onViewClicked(v);
        }
    }
}
