/*
 * Connects the pull-to-refresh gesture to GuideFragment.refresh, which resets paging to page 1, so
 * the response handler clears and replaces the groups instead of appending.
 */
package com.bravedor.reader.app.ui;

import android.widget.ListView;

class GuideRefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener<ListView> {

    final GuideFragment fragment;

    GuideRefreshListener(GuideFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase<ListView> refreshView) {
        fragment.refresh();
    }

}
