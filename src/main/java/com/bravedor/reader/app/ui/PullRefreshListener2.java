package com.bravedor.reader.app.ui;

import android.widget.ListView;

/**
 * A pull-to-refresh always restarts loading from the first page.
 */
class PullRefreshListener2 implements com.a.a.a.l<ListView> {
    final ReplyActivity owner;

    PullRefreshListener2(ReplyActivity owner) {
        this.owner = owner;
    }

    @Override
    public void a(com.a.a.a.e<ListView> refreshView) {
        owner.loadFirstPage();
    }
}
