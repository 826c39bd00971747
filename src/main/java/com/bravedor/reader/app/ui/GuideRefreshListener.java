package com.bravedor.reader.app.ui;

import android.widget.ListView;

class GuideRefreshListener implements com.a.a.a.l<ListView> {

    final GuideFragment fragment;

    GuideRefreshListener(GuideFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.a.e<ListView> refreshView) {
        // Pull-to-refresh always restarts from page 1.
        fragment.refresh();
    }

}
