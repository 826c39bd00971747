package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;

class RankingRefreshHandler implements com.a.a.a.l<ListView> {
    final BookRankingFragment fragment;

    RankingRefreshHandler(BookRankingFragment f) {
        this.fragment = f;
    }

    /**
     * Pull-to-refresh always restarts from page one.
     */
    @Override
    public void a(com.a.a.a.e<ListView> hdl) {
        fragment.loadFirstPage();
    }
}
