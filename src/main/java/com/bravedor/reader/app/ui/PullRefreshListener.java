/*
 * Forwards the list's pull-to-refresh gesture to the fragment's refresh method, whichever view
 * fired it.
 */
package com.bravedor.reader.app.ui;

import android.widget.ListView;

class PullRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final BookLibraryFragment2 owner;

    PullRefreshListener(BookLibraryFragment2 bookLibraryFragment) {
        owner = bookLibraryFragment;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        owner.refresh();
    }
}
