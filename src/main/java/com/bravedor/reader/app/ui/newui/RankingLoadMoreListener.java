/*
 * Asks for the fragment's next page when the list's last row comes into view.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RankingLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
    final BookRankingFragment fragment;

    RankingLoadMoreListener(BookRankingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // Skipped during a pull-to-refresh, which is already loading page 1.
        if (!fragment.listView.isRefreshing()) {
            Logger.info("OnLastItemVisibleListener");
            fragment.loadPage(fragment.nextPage);
        }
    }
}
