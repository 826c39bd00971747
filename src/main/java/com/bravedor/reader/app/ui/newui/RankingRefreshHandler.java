package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankingRefreshHandler implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BookRankingFragment fragment;

    RankingRefreshHandler(BookRankingFragment f) {
        this.fragment = f;
    }

    /**
     * Pull-to-refresh always restarts from page one.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> hdl) {
        fragment.loadFirstPage();
    }
}
