package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.util.Logger;

class RankingLoadMoreListener implements com.a.a.a.j {
    final BookRankingFragment fragment;

    RankingLoadMoreListener(BookRankingFragment f) {
        this.fragment = f;
    }

    @Override
    public void a() {
        // Not started during pull-to-refresh, so a next-page load does not overlap a page-one
        // reload.
        if (!fragment.listView.isRefreshing()) {
            Logger.info("OnLastItemVisibleListener");
            fragment.loadPage(fragment.nextPage);
        }
    }
}
