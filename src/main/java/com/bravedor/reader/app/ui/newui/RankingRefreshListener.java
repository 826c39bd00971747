/*
 * Reloads page 1 on pull-to-refresh for the list set up by initRank; the response's onFinish then
 * ends the refresh state.
 */
package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankingRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final BookRankingFragment fragment;

    RankingRefreshListener(BookRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.loadFirstPage();
    }
}
