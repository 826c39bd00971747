/*
 * Fires when the last comment row becomes visible and loads owner.page. It does nothing while the
 * list is refreshing, which keeps a pull-refresh and a page load from overlapping.
 */
package com.bravedor.reader.app.ui.newui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final BookCommentsFragment owner;
    LoadMoreListener(final BookCommentsFragment fragment) {
        owner = fragment;
    }
    @Override
    public void onLastItemVisible() {
        if (!owner.listView.isRefreshing()){
            owner.loadPage(owner.page);
        }
    }
}
