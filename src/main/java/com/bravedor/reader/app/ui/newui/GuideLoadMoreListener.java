package com.bravedor.reader.app.ui.newui;

import com.bravedor.reader.util.Logger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class GuideLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {
	final GuideFragment fragment;

	GuideLoadMoreListener(GuideFragment guideFragment) {
		this.fragment = guideFragment;
	}

	@Override
	public void onLastItemVisible() {
		// Loads the next page only while the list is not refreshing.
		if (!fragment.listView.isRefreshing()) {
			Logger.debug("OnLastItemVisibleListener");
			fragment.loadCurrentPage();
		}
	}
}
