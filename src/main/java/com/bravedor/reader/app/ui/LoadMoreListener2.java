/*
 * Loads the next result page when the list's last item becomes visible, unless a load is already
 * running; SearchBooksCallback advances currentPage after each success.
 */
package com.bravedor.reader.app.ui;

class LoadMoreListener2 implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener {
	
	final SearchFragment fragment;
	
	LoadMoreListener2(SearchFragment searchFragment) {
		fragment = searchFragment;
	}

	@Override
	public void onLastItemVisible() {
		if (!fragment.resultList.isLoadingMore())
			fragment.search(fragment.currentPage);
	}
}
