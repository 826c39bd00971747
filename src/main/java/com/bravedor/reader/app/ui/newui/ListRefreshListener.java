/*
 * Pull-to-refresh listener for GuideFragment's list. Each pull calls the fragment's
 * resetAndLoad().
 */
package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final GuideFragment fragment;

    ListRefreshListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.resetAndLoad();
    }
}
