package com.bravedor.reader.app.ui;

import com.bravedor.reader.util.Logger;

class GuideLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

    final GuideFragment fragment;

    GuideLoadMoreListener(final GuideFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        // Loads the next page only when listView.isRefreshing() returns false. The page number itself is kept
        // by the fragment.
        if (!fragment.listView.isRefreshing()) {
            Logger.debug("OnLastItemVisibleListener");
            fragment.loadPage();
        }
    }
}
