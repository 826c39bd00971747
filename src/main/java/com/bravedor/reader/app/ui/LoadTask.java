/*
 * Sets up the book list. It loads the category data, builds the adapter and, if the fragment
 * already holds books, shows them with paging enabled. It starts a refresh only when there is no
 * saved state.
 */
package com.bravedor.reader.app.ui;

import android.os.Bundle;

class LoadTask implements Runnable {
    final BookLibraryFragment2 owner;
    private final Bundle savedState;

    LoadTask(BookLibraryFragment2 bookLibraryFragment, Bundle savedState) {
        owner = bookLibraryFragment;
        this.savedState = savedState;
    }

    @Override
    public void run() {
        owner.loadClassifyData();
        owner.initAdapter();
        if (owner.books != null) {
            owner.adapter.setItems(owner.books);
            owner.listView.setOnLastItemVisibleListener(owner.loadMoreListener);
            owner.listView.showFooter();
        }
        // A null bundle means a fresh start, so the list refreshes itself; with saved state the
        // kept books are shown unchanged.
        if (savedState == null) {
            owner.listView.startRefreshing();
        }
    }
}
