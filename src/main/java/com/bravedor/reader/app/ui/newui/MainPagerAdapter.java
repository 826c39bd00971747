package com.bravedor.reader.app.ui.newui;

import android.support.v4.app.Fragment;

class MainPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    final MainActivity2 activity;

    public MainPagerAdapter(MainActivity2 mainActivity, android.support.v4.app.FragmentManager fm) {
        super(fm);
        this.activity = mainActivity;
    }

    /**
     * Both the position lookup and the count read the live fragments list that
     * AccountStateReceiver grows and shrinks.
     */
    @Override
    public Fragment getItem(int position) {
        return activity.fragments.get(position);
    }

    /**
     * A fragment dropped from the list (the me page after a logout) leaves the pager.
     */
    @Override
    public int getItemPosition(Object object) {
        return activity.fragments.contains(object) ? POSITION_UNCHANGED : POSITION_NONE;
    }

    @Override
    public int getCount() {
        return activity.fragments.size();
    }
}
