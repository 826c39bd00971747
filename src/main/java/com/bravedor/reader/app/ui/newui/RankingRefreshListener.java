package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;

class RankingRefreshListener implements com.a.a.a.l<ListView> {
    final BookRankingFragment fragment;

    RankingRefreshListener(BookRankingFragment f) {
        this.fragment = f;
    }

    /**
     * Pull-to-refresh restarts from page one, as RankingRefreshHandler does.
     */
    @Override
    public void a(com.a.a.a.e<ListView> hdl) {
        fragment.loadFirstPage();
    }
}
