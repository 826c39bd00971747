package com.bravedor.reader.app.ui;

import android.widget.ListView;

/**
 * Forwards the pull-to-refresh gesture to the fragment's refresh.
 */
class PullRefreshListener implements com.a.a.a.l<ListView> {
    final BookLibraryFragment2 owner;

    PullRefreshListener(BookLibraryFragment2 bookLibraryFragment) {
        owner = bookLibraryFragment;
    }

    @Override
    public void a(com.a.a.a.e<ListView> listViewE) {
        owner.refresh();
    }
}
