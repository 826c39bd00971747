package com.bravedor.reader.app.ui;

import android.support.v4.view.ViewPager;

/**
 * Forwards view pager events to the reader activity.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final ReaderActivity activity;

    PageChangeListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onPageSelected(int position) {
        // Any page selection hides the bars while the action bar is showing.
        if (this.activity.getSupportActionBar().isShowing()) {
            this.activity.hideBars();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Only the idle state passes the pager's current item on to the activity.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            this.activity.onPageSelected(this.activity.pageView.getCurrentItem());
        }
    }
}
