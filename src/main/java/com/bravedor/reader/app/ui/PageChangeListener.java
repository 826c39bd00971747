package com.bravedor.reader.app.ui;

/**
 * Forwards view pager events to the reader activity.
 */
class PageChangeListener implements android.support.v4.view.by {
    final ReaderActivity activity;

    PageChangeListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void a(int i) {
        // Any page selection closes the menu when f().d() is true.
        if (this.activity.f().d()) {
            this.activity.closeMenu();
        }
    }

    @Override
    public void a(int i, float f, int i2) {
    }

    @Override
    public void b(int i) {
        // Only a value of 0 passes the pager's current item on to the activity.
        if (i == 0) {
            ReaderActivity.access$1500(this.activity, this.activity.viewPager.getCurrentItem());
        }
    }
}
