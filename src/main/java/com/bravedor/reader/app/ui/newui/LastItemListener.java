/*
 * Loads the page held in the library fragment's pageIndex when the list's last item becomes
 * visible, but not while a pull-to-refresh is running, so reaching the end does not start a second
 * request during a refresh.
 */
package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final BookLibraryFragment fragment;

	LastItemListener(BookLibraryFragment fragment) {
		this.fragment = fragment;
	}

	public void onLastItemVisible() {
		if (!this.fragment.listView.isRefreshing()) {
			Logger.trace("OnLastItemVisibleListener");
			this.fragment.loadBooks(this.fragment.pageIndex);
		}
	}
}
