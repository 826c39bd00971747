/*
 * Keeps the bottom tab buttons and the static tabHost in step with the pager: each selected page
 * checks its matching button and makes the same tab current.
 */
package com.bravedor.reader.app.ui.newui;

class MainPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

    final MainActivity2 activity;

    MainPageChangeListener(MainActivity2 mainActivity) {

        this.activity = mainActivity;
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {

            activity.tabButton1.setChecked(true);
        } else if (position == 1) {

            activity.tabButton2.setChecked(true);
        } else if (position == 2) {

            activity.tabButton3.setChecked(true);
        } else if (position == 3) {

            activity.tabButton4.setChecked(true);
            // The pager never hides its pages, so turning to the me page stands in for showing it.
            activity.userFragment.onHiddenChanged(false);
        }
        // A changed tab fires TabChangeListener, which sets the pager to this same index.
        MainActivity2.tabHost.setCurrentTab(position);

    }
}
