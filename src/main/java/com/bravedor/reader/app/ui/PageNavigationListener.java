package com.bravedor.reader.app.ui;

import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.widget.PageFlingListener;

/**
 * Turns taps and flings on reader pages into page moves or chapter changes.
 */
class PageNavigationListener implements PageFlingListener {
    final ReaderActivity activity;

    PageNavigationListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onRightTap(int i) {
        // A VIP chapter without pages ignores taps until its pages exist. Non-VIP chapters always
        // pass.
        if (!this.activity.currentChapter.isVip || !AppUtils.isEmpty(this.activity.currentChapter.pages)) {
            if (this.activity.getSupportActionBar().isShowing()) {
                this.activity.hideBars();
            } else if (i < this.activity.pageAdapter.getCount() - 1) {
                i++;
                this.activity.pageView.setCurrentItem(i, false);
                // This is the same report PageChangeListener sends when the pager becomes idle.
                this.activity.onPageSelected(i);
            } else {
                this.activity.nextChapter();
            }
        }
    }

    @Override
    public void onCenterTap(int i) {
        this.activity.toggleMenu();
    }

    @Override
    public void onLeftTap(int i) {
        if (!this.activity.currentChapter.isVip || !AppUtils.isEmpty(this.activity.currentChapter.pages)) {
            if (this.activity.getSupportActionBar().isShowing()) {
                this.activity.hideBars();
            } else if (i > 0) {
                i--;
                this.activity.pageView.setCurrentItem(i, false);
                this.activity.onPageSelected(i);
            } else {
                this.activity.previousChapter();
            }
        }
    }

    @Override
    public void onNextPage(int i) {
        if (!this.activity.currentChapter.isVip || !AppUtils.isEmpty(this.activity.currentChapter.pages)) {
            // Flings only cross chapter edges: page 0 leads to the previous chapter, the last page
            // to the next one.
            if (i == 0) {
                this.activity.previousChapter();
            }
        }
    }

    @Override
    public void onPreviousPage(int i) {
        if (!this.activity.currentChapter.isVip || !AppUtils.isEmpty(this.activity.currentChapter.pages)) {
            if (i == this.activity.pageAdapter.getCount() - 1) {
                this.activity.nextChapter();
            }
        }
    }
}
