package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class LastItemListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final BookLibraryFragment outer;

	LastItemListener(BookLibraryFragment p) {
		this.outer = p;
	}

	public void onLastItemVisible() {
		// Uses pageIndex, unlike pull-to-refresh, which always reloads page 1.
		if (!this.outer.listView.isRefreshing()) {
			Logger.trace("OnLastItemVisibleListener");
			this.outer.loadBooks(this.outer.pageIndex);
		}
	}
}
