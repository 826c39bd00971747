/*
 * When the sliding menu opens, recommended books load only if none are held yet.
 * RecommendBooksHandler stores only non-empty results, so an empty reply means another load on the
 * next open.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.util.AppUtils;

class MenuOpenListener implements com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenListener {
    final ReaderActivity activity;

    MenuOpenListener(ReaderActivity readerActivity) {
        this.activity = readerActivity;
    }

    @Override
    public void onOpen() {
        if (AppUtils.isEmpty(this.activity.recommendBooks)) {
            this.activity.loadBooks();
        }
    }
}
