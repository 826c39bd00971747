package com.bravedor.reader.app.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ReplyRefreshListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final ReplyActivity owner;

    ReplyRefreshListener(ReplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onLastItemVisible() {
        // Loads the page held in owner.page, which ReplyListCallback advances; skipped while
        // listView.isRefreshing() returns true.
        if (!owner.listView.isRefreshing()) {
            owner.loadReplies(owner.page);
        }
    }
}
