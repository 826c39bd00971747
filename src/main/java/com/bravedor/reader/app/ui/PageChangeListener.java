package com.bravedor.reader.app.ui;

/**
 * Forwards view pager events to the reader activity.
 */
class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final ReaderActivity activity;

    PageChangeListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onPageSelected(int i) {
        // Any page selection hides the bars while the action bar is showing.
        if (this.activity.getSupportActionBar().isShowing()) {
            this.activity.hideBars();
        }
    }

    @Override
    public void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
        // Only the idle state (0) passes the pager's current item on to the activity.
        if (i == 0) {
            this.activity.onPageSelected(this.activity.pageView.getCurrentItem());
        }
    }
}
