/*
 * Moves the pager to whichever tab index the static tabHost now shows, the reverse of
 * MainPageChangeListener.
 */
package com.bravedor.reader.app.ui.newui;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener {
    final MainActivity2 activity;

    TabChangeListener(MainActivity2 mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onTabChanged(String tabId) {
        int currentTab = MainActivity2.tabHost.getCurrentTab();
        activity.pager.setCurrentItem(currentTab);
    }
}
