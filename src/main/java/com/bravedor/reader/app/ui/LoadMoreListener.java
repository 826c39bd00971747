package com.bravedor.reader.app.ui;

import com.bravedor.reader.util.Logger;

/**
 * Loads the next page when the last row shows, unless a pull refresh is already running.
 */
class LoadMoreListener implements com.a.a.a.j {
    final BookLibraryFragment2 owner;

    LoadMoreListener(BookLibraryFragment2 bookLibraryFragment) {
        owner = bookLibraryFragment;
    }

    @Override
    public void a() {
        if (!owner.listView.isRefreshing()) {
            String title = "OnLastItemVisibleListener";
            Logger.info(title);
            BookLibraryFragment2.access$500(owner, owner.page);
        }
    }
}
