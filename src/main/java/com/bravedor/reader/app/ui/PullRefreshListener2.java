/*
 * Pull-to-refresh handler for the reply list. Each pull reloads the replies from the first page
 * through ReplyActivity.loadFirstPage.
 */
package com.bravedor.reader.app.ui;

import android.widget.ListView;

class PullRefreshListener2 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {
    final ReplyActivity owner;

    PullRefreshListener2(ReplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        owner.loadFirstPage();
    }
}
