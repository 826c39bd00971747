package com.bravedor.reader.app.ui.newui;

import android.widget.ListView;

class ListRefreshListener implements com.a.a.a.l<ListView> {

    final GuideFragment fragment;

    ListRefreshListener(GuideFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A pull-to-refresh gesture always hands off to resetAndLoad; the refresh view argument is
     * ignored.
     */
    @Override
    public void a(com.a.a.a.e<ListView> refreshView) {
        fragment.resetAndLoad();
    }
}
