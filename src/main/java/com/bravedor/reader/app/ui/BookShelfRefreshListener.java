/*
 * Handles pull to refresh on the shelf list. While LOAD_RECOMMEND is still true it repeats the
 * recommendation fetch; otherwise it syncs the stored book ids with the server.
 */
package com.bravedor.reader.app.ui;

import android.widget.ListView;

class BookShelfRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final BookShelfFragment owner;

    BookShelfRefreshListener(BookShelfFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        if (owner.isLoadRecommend()) {
            owner.loadRecommend();
        } else {
            owner.loadBookShelf();
        }
    }
}
