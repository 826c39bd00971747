/*
 * Requests the library's next page when the last row comes into view, skipping it while a
 * pull-to-refresh is running so the two loads do not overlap.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.util.Logger;

class BookLibraryLoadMoreListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {

	final BookLibraryFragment fragment;

	BookLibraryLoadMoreListener(BookLibraryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLastItemVisible() {
		if (!fragment.listView.isRefreshing()) {
			Logger.log("OnLastItemVisibleListener");
			fragment.loadBooks(fragment.nextPage);
		}

	}

}
