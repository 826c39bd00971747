/*
 * Asks the fragment for its next page of books when the last list row comes into view, using the
 * page counter that BooksCallback sets after each loaded page.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.util.Logger;

class LoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
    final BookLibraryFragment2 owner;

    LoadMoreListener(BookLibraryFragment2 bookLibraryFragment) {
        owner = bookLibraryFragment;
    }

    @Override
    public void onLastItemVisible() {
        // Skipped during a pull refresh, so a first-page reload and a next-page load are not
        // started together.
        if (!owner.listView.isRefreshing()) {
            Logger.info("OnLastItemVisibleListener");
            owner.loadBooks(owner.page);
        }
    }
}
