/*
 * Reloads the ranking from page 1 on pull-to-refresh; initData installs it, and
 * BooksRequestCallback.onFinish closes the refresh afterwards.
 */
package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankingRefreshHandler implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BookRankingFragment fragment;

    RankingRefreshHandler(BookRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadFirstPage();
    }
}
