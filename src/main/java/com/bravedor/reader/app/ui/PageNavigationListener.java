/*
 * Turns taps and flings on a reader page into page and chapter moves. A VIP current chapter with
 * no pages blocks every gesture except the center tap, and currentChapter must not be null. For
 * example, with 10 pages, a right tap on index 4 moves to 5, while on index 9 it calls
 * nextChapter.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.util.AppUtils;
import com.bravedor.reader.widget.PageFlingListener;

class PageNavigationListener implements PageFlingListener {
    final ReaderActivity activity;

    PageNavigationListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onRightTap(int pageIndex) {
        if (!this.activity.currentChapter.isVip || !AppUtils.isEmpty(this.activity.currentChapter.pages)) {
            // While the action bar shows, a tap only hides the bars and does not turn the page.
            if (this.activity.getSupportActionBar().isShowing()) {
                this.activity.hideBars();
            } else if (pageIndex < this.activity.pageAdapter.getCount() - 1) {
                pageIndex++;
                this.activity.pageView.setCurrentItem(pageIndex, false);
                // This is the same report PageChangeListener sends when the pager becomes idle.
                this.activity.onPageSelected(pageIndex);
            } else {
                this.activity.nextChapter();
            }
        }
    }

    @Override
    public void onCenterTap(int pageIndex) {
        this.activity.toggleMenu();
    }

    @Override
    public void onLeftTap(int pageIndex) {
        if (!this.activity.currentChapter.isVip || !AppUtils.isEmpty(this.activity.currentChapter.pages)) {
            if (this.activity.getSupportActionBar().isShowing()) {
                this.activity.hideBars();
            } else if (pageIndex > 0) {
                pageIndex--;
                this.activity.pageView.setCurrentItem(pageIndex, false);
                this.activity.onPageSelected(pageIndex);
            } else {
                this.activity.previousChapter();
            }
        }
    }

    @Override
    public void onNextPage(int pageIndex) {
        if (!this.activity.currentChapter.isVip || !AppUtils.isEmpty(this.activity.currentChapter.pages)) {
            // onNextPage at index 0 calls previousChapter; other indexes do nothing here.
            if (pageIndex == 0) {
                this.activity.previousChapter();
            }
        }
    }

    @Override
    public void onPreviousPage(int pageIndex) {
        if (!this.activity.currentChapter.isVip || !AppUtils.isEmpty(this.activity.currentChapter.pages)) {
            // onPreviousPage calls nextChapter only on the last page, which is getCount() minus
            // one.
            if (pageIndex == this.activity.pageAdapter.getCount() - 1) {
                this.activity.nextChapter();
            }
        }
    }
}
