package com.bravedor.reader.app.ui;

import com.bravedor.reader.util.Logger;

class GuideLoadMoreListener implements com.a.a.a.j {

    final GuideFragment fragment;

    GuideLoadMoreListener(final GuideFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void a() {
        // Loads the next page only when listView.j() returns false. The page number itself is kept
        // by the fragment.
        if (!fragment.listView.j()) {
            Logger.debug("OnLastItemVisibleListener");
            fragment.loadPage();
        }
    }
}
