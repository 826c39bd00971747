/*
 * Loads the fragment's stored next page when the last row shows, skipping it while a
 * pull-to-refresh is active.
 */
package com.bravedor.reader.app.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CommentsLoadMoreListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final CommentsFragment fragment;
	
	CommentsLoadMoreListener(CommentsFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onLastItemVisible() {
		if (!fragment.listView.isRefreshing()) {
			fragment.loadPage(fragment.page);
		}
	}
}
